/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: a native ad render, the type a loader's
 * wrapperRender(INativeAdRender) hook sees. */
package com.telmeno.core.adcore.ad.view.style;

public interface INativeAdRender extends NativeAdStyle {
}
