/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the SDK's MMKV stores by name. */
package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

public final class MmkvUtils {
    private MmkvUtils() {
    }

    public static MMKV getMmkv(String name) {
        return MMKV.mmkvWithID(name);
    }
}
