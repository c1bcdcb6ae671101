/*
 * Reads a boolean by reflection. A static no-argument method on a class named by a decoded string
 * yields an instance, and a second no-argument method on that instance yields the result. A
 * missing piece, a non-Boolean result or any thrown error gives false.
 */
package com.syvetor.business.utils;

import android.os.Build;

import java.lang.reflect.Method;

import com.syvetor.vipgift.StringDecoder;
import unnamed.ClientInfoProvider;

/**
 * 反射检测工具类。
 * <p>
 * 通过反射调用一个静态方法取得实例，再调用该实例的无参方法读取布尔结果。
 * </p>
 */
public class ReflectionCheck {

    /**
     * 反射读取布尔结果。
     *
     * @return 反射调用返回 true 时返回 true，其余情况返回 false
     */
    public static boolean isFlagEnabled() {
        try {
            // Below API level 21 the lookup is skipped and false is returned.
            if (Build.VERSION.SDK_INT >= 21) {
                Class<?> aliasClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (aliasClass != null) {
                    Method aliasMethod0 = aliasClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (aliasMethod0 != null) {
                        Object aliasBuilder = aliasMethod0.invoke(null);
                        if (aliasBuilder != null) {
                            Method aliasMethod1 = aliasClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (aliasMethod1 != null) {
                                Object booleanObj = aliasMethod1.invoke(aliasBuilder);
                                if(booleanObj instanceof Boolean){
                                    return (boolean)booleanObj;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Throwable is caught, so reflection failures and errors raised inside the invoked
            // methods are swallowed, and the stack trace prints only in debug builds.
            if (ClientInfoProvider.isDebug()) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
