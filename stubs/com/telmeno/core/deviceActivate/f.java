/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: whether the SDK runs restricted
   (the user has not agreed to the privacy terms yet, so no device id goes out). */
package com.telmeno.core.deviceActivate;

import com.telmeno.core.base.ContextHolder;
import com.telmeno.core.privacyAgreement.PrivacyAgreement;

public final class f {
    private static final f INSTANCE = new f();

    private f() {
    }

    public static f a() {
        return INSTANCE;
    }

    public boolean c() {
        return !PrivacyAgreement.isAgreed(ContextHolder.getContext());
    }
}
