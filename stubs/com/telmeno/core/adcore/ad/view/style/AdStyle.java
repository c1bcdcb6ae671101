/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: a view style a native ad is shown in. */
package com.telmeno.core.adcore.ad.view.style;

public interface AdStyle {
}
