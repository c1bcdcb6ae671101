/*
 * Gives the game's script bridge access to the hosting page: its Activity, the feed ad container,
 * the engine thread, and switches for back-key and lifecycle forwarding.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

/**
 * 承载 Cocos 游戏的页面，JS 桥（CocosInterfaceImpl）通过它操作页面。
 */
public interface GamePage {

    Activity getActivity();

    /** 游戏上方展示信息流广告的容器 */
    FeedAdContainerView getAdContainer();

    /** 在游戏引擎线程执行 */
    void runOnGLThread(Runnable runnable);

    /** 返回键是否交给游戏处理 */
    void enableOnBackPressed(boolean takeOverBackPressed);

    /** 页面 onResume / onPause 时是否通知游戏 */
    void callbackWhenResumAndPause(boolean callbackWhenResumAndPause);
}
