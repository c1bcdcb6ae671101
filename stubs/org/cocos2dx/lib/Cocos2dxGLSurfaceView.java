/* Stand-in for the Cocos engine (cocos2d-x / Cocos Creator, org.cocos2dx.lib), a game engine that is not served and
   can't run on the JVM: the game's view. It draws nothing and has no GL thread of its own: queueEvent runs the event
   on the main thread, in order (the place the real engine's GL thread has). The view last made is the engine's
   (getInstance), as in the real engine. */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static Cocos2dxGLSurfaceView instance;

    private final Handler glThread = new Handler(Looper.getMainLooper());

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        instance = this;
    }

    /** The engine's view, or null when there is none. */
    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    @Override
    public void queueEvent(Runnable event) {
        glThread.post(event);
    }

    /** The engine stops: its view is gone. */
    public void onDestroy() {
        glThread.removeCallbacksAndMessages(null);
        if (instance == this) {
            instance = null;
        }
    }
}
