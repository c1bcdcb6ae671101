/*
 * Base class for startup helpers. It holds the Application passed at construction for subclasses
 * to use, and its init hook does nothing unless a subclass overrides it.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

/**
 * 应用初始化代理的基类，子类在 {@link #init()} 中完成各自的初始化。
 */
public class BaseAppInitializer {

    protected final Application application;

    public BaseAppInitializer(Application application) {
        this.application = application;
    }

    /**
     * 在 Application.onCreate 中调用
     */
    public void init() {
    }
}
