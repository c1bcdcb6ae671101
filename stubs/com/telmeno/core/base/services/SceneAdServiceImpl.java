/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the plain ad-module service:
   the running application, the privacy state, and the debug flag and product id of the ad SDK's config (before
   the config is given: whether the app is a debug build, and no product id). */
package com.telmeno.core.base.services;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.base.ContextHolder;
import com.telmeno.core.privacyAgreement.PrivacyAgreement;

import java.util.Collections;
import java.util.List;

class SceneAdServiceImpl implements IModuleSceneAdService {

    @Override
    public Application getApplication() {
        return (Application) ContextHolder.getContext().getApplicationContext();
    }

    @Override
    public boolean isDisableAndroidId() {
        return false;
    }

    @Override
    public boolean isOnlyPreInit() {
        return !PrivacyAgreement.isAgreed(getApplication());
    }

    @Override
    public boolean isDebug() {
        i config = j.b();
        if (config != null) {
            return config.isDebug();
        }
        return (getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public String getPrdId() {
        i config = j.b();
        return config != null && config.getProductId() != null ? config.getProductId() : "";
    }

    @Override
    public List<String> getFilterUploadEventList() {
        return Collections.emptyList();
    }
}
