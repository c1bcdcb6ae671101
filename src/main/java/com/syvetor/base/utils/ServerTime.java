/*
 * Singleton whose getCurrentTime and now both return System.currentTimeMillis, so the time follows
 * the device clock.
 */
package com.syvetor.base.utils;

/**
 * 当前时间（毫秒）。树中没有同步服务器时间的调用方，时间取本机时钟。
 */
public class ServerTime {

    private static final ServerTime INSTANCE = new ServerTime();

    private ServerTime() {
    }

    public static ServerTime getInstance() {
        return INSTANCE;
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public long now() {
        return getCurrentTime();
    }
}
