/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the obfuscated bidding config (a() = instance, g() = GDT bid mode,
 * 1 = server-to-server bidding). With no config server here the mode is 0 (the SDK's own bidding). */
package com.telmeno.core.adcore.ad.loader.config;

public class a {
    private static final a INSTANCE = new a();

    private int gdtBidMode;

    public static a a() {
        return INSTANCE;
    }

    public int g() {
        return gdtBidMode;
    }
}
