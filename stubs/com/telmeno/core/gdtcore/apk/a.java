/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the answers of the "open or
   install app" dialog: a(type) when it is shown (or there is nothing to show), b(type) when it is clicked. */
package com.telmeno.core.gdtcore.apk;

public interface a {
    void a(GdtApkType.Type type);

    void b(GdtApkType.Type type);
}
