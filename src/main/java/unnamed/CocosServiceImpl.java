/*
 * Runs JavaScript in the Cocos engine. callJs queues the script onto the GL thread, where
 * runScript evaluates it through the Cocos JS bridge.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.cocos.ICocosService;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 游戏（Cocos）服务：在游戏引擎中执行脚本。
 */
public class CocosServiceImpl implements ICocosService {

    @Override
    public void init(Context context) {
    }

    /**
     * 在游戏引擎中执行脚本（调用方已在游戏线程：CocosBridgeHandle 的 queueEvent、GamePage.runOnGLThread）
     */
    @Override
    public void runScript(String script) {
        // Null scripts are ignored. Callers must already be on the GL thread, because this
        // evaluates immediately.
        if (script != null) {
            Cocos2dxJavascriptJavaBridge.evalString(script);
        }
    }

    /**
     * 调用游戏页面的 JS：交给游戏线程执行；没有游戏视图时不执行
     */
    @Override
    public void callJs(String js) {
        // Without an active GL view the call is dropped silently.
        Cocos2dxGLSurfaceView view = Cocos2dxGLSurfaceView.getInstance();
        if (view != null) {
            view.queueEvent(() -> runScript(js));
        }
    }
}
