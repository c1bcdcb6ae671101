/*
 * Base fragment that passes lifecycle and back-key events to the Cocos side as JavaScript calls,
 * made through runWithCocos and the router's Cocos service. Resume and pause calls depend on
 * callbackWhenResumAndPause, which starts true. Back-key handling depends on takeOverBackPressed,
 * which starts false. Both flags are set through the CocosFragmentCallback methods.
 */
package com.syvetor.business.fragment;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;

import unnamed.CocosFragmentCallback;
import unnamed.RouterServices;

/**
 * 在生命周期和返回键事件中通知cocos的fragment基类
 */
public abstract class CocosBaseFragment extends LayoutBaseFragment implements CocosFragmentCallback {

    /**
     * fragment进入onResume以及onPause的时候是否通知cocos
     */
    protected boolean callbackWhenResumAndPause = true;

    /**
     * When true, the back key is consumed here and passed to Cocos instead of getting the default
     * handling.
     */
    protected boolean takeOverBackPressed;

    @Override
    public Activity getActivity(){
        // Returns the host activity from the base class instead of the framework's own
        // getActivity.
        return super.getHostActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The super call runs first, so the fragment has resumed before Cocos is told.
        if (callbackWhenResumAndPause) {
            runWithCocos(() -> RouterServices.getInstance().getCocosService()
                    .callJs(StringDecoder.decode(new byte[]{}, new byte[]{})));

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            runWithCocos(() -> RouterServices.getInstance().getCocosService()
                    .callJs(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public boolean onBackPressed() {
        if (takeOverBackPressed) {
            runWithCocos(() -> RouterServices.getInstance().getCocosService()
                    .callJs(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Returning true marks the key as handled, so super.onBackPressed is skipped.
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void enableOnBackPressed(boolean takeOverBackPressed) {
        this.takeOverBackPressed = takeOverBackPressed;
    }

    /**
     * 设置这个fragment是否需要在resume和pause的时候调用cocos的方法
     * @param callbackWhenResumAndPause true 在resume和pause的时候调用cocos
     */
    @Override
    public void callbackWhenResumAndPause(boolean callbackWhenResumAndPause) {
        this.callbackWhenResumAndPause = callbackWhenResumAndPause;
    }
}
