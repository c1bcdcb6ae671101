package com.syvetor.business.router.app;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 应用模块服务（通过 RouterServices.getAppService() 获取）
 */
public interface IAppService extends IProvider {
}
