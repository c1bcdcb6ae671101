/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the obfuscated interstitial style: the native ad style a
 * loader shows a native ad in as an interstitial (renderNativeInteraction), seen by the wrapperRender(f) hook. */
package com.telmeno.core.adcore.ad.view.style;

public interface f extends NativeAdStyle {
}
