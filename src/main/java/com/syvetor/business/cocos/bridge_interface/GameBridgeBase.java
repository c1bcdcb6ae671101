/*
 * Base for game bridge objects: holds the GamePage passed at construction and exposes its Activity
 * until destroy clears the reference, after which getActivity returns null.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;

import unnamed.GamePage;

/**
 * 游戏 JS 桥的基类：持有承载游戏的页面，销毁后不再持有。
 */
public abstract class GameBridgeBase {

    /**
     * Protected so subclasses can reach the page directly; it is null after destroy, so they must
     * check before use.
     */
    protected GamePage mGamePage;

    public GameBridgeBase(GamePage page) {
        this.mGamePage = page;
    }

    /**
     * 游戏页面所在的 Activity，页面已销毁时为 null
     */
    public Activity getActivity() {
        return mGamePage == null ? null : mGamePage.getActivity();
    }

    public void destroy() {
        mGamePage = null;
    }
}
