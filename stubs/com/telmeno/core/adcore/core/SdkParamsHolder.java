/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: one of the SDK's static holders of the config that j keeps. */
package com.telmeno.core.adcore.core;

public class SdkParamsHolder {
    public static i getParams() {
        return j.b();
    }
}
