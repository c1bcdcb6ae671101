package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 游戏（Cocos）页面服务：在游戏引擎中执行脚本
 */
public interface ICocosService extends IProvider {

    /**
     * 在游戏引擎中执行一段脚本
     */
    void runScript(String script);

    /**
     * 调用游戏页面的 JS 方法
     */
    void callJs(String js);
}
