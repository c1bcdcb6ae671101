/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the obfuscated name of
   MmkvUtils.getMmkv. */
package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

public final class d {
    private d() {
    }

    public static MMKV a(String name) {
        return MmkvUtils.getMmkv(name);
    }
}
