/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the "open or install app" dialog
   for apps that GDT ads downloaded. The GDT stand-in downloads no apps, so there is never one to offer: the
   listener hears NO_APP. */
package com.telmeno.core.gdtcore.apk;

public final class b {
    private b() {
    }

    public static void a(a listener) {
        if (listener != null) {
            listener.a(GdtApkType.Type.NO_APP);
        }
    }
}
