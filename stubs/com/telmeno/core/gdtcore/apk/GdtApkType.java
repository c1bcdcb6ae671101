/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: what can be done with the apps
   that GDT ads downloaded. */
package com.telmeno.core.gdtcore.apk;

public final class GdtApkType {
    private GdtApkType() {
    }

    public enum Type {
        INSTALL,
        OPEN,
        NO_APP
    }
}
