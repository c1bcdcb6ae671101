package com.syvetor.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.view.FeedAdContainerView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * 主页面的游戏页：Cocos 游戏视图，上面盖一层信息流广告容器（FeedAdContainerView）。
 * 游戏通过 CocosBridgeHandle 反射调用 JS 桥（CocosInterfaceImpl），桥通过本页操作广告容器、返回键和生命周期通知。
 */
public class GameFragment extends CocosBaseFragment {

    private Cocos2dxGLSurfaceView glSurfaceView;
    private FeedAdContainerView adContainer;
    private CocosInterfaceImpl bridge;

    /**
     * 创建游戏页视图，并把 JS 桥交给游戏（需先 attachHost）
     */
    public View createView() {
        Activity activity = getHostActivity();
        FrameLayout root = new FrameLayout(activity);
        glSurfaceView = new Cocos2dxGLSurfaceView(activity);
        root.addView(glSurfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adContainer = new FeedAdContainerView(activity);
        root.addView(adContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        bridge = new CocosInterfaceImpl(this);
        CocosBridgeHandle.bindBridge(bridge, glSurfaceView);
        return root;
    }

    @Override
    public FeedAdContainerView getAdContainer() {
        return adContainer;
    }

    @Override
    public void runOnGLThread(Runnable runnable) {
        if (glSurfaceView != null) {
            glSurfaceView.queueEvent(runnable);
        }
    }

    /**
     * 宿主销毁时调用：解除 JS 桥，释放广告
     */
    public void destroy() {
        CocosBridgeHandle.recycle();
        if (bridge != null) {
            bridge.destroy();
            bridge = null;
        }
        if (glSurfaceView != null) {
            glSurfaceView.onDestroy();
            glSurfaceView = null;
        }
    }
}
