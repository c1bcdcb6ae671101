/*
 * Wraps an existing Handler on the same Looper and forwards each message to it, printing any
 * RuntimeException the target throws instead of letting it reach the looper.
 */
package com.syvetor.base.toast;

import android.os.Handler;
import android.os.Message;

/**
 * Toast 内部 Handler 的代理：转交原 Handler 处理消息，并吞掉 Android 7.1 上窗口 token 失效时抛出的异常。
 */
public class HandlerProxy extends Handler {

    private final Handler target;

    public HandlerProxy(Handler target) {
        // Sharing the target's Looper keeps message handling on the target's thread; a null target
        // fails here with a NullPointerException.
        super(target.getLooper());
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            target.handleMessage(msg);
        } catch (RuntimeException e) {
            // WindowManager$BadTokenException 等：Toast 显示时窗口已失效，忽略
            e.printStackTrace();
        }
    }
}
