/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the web page interface of an interactive (TuiA) ad page,
 * registered as the route of a clicked interactive ad. It adds nothing to the SDK's web interface base. */
package com.telmeno.core.adcore.ad.loader.tuia;

public class TuiAHdWebInterface extends com.telmeno.core.base.common.c {
}
