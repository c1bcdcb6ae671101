/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the obfuscated base type of a native ad style, the type a
 * loader's wrapperRender(g) hook sees (every NativeAdStyle is one). */
package com.telmeno.core.adcore.ad.view.style;

public interface g extends AdStyle {
}
