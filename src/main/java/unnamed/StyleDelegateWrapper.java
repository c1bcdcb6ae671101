/*
 * Lets an AdViewWrapper be passed wherever f is expected; all behaviour comes from AdViewWrapper.
 */
package unnamed;

import com.telmeno.core.adcore.ad.view.style.f;

/**
 * 插屏样式的包装：与 AdViewWrapper 一样把广告视图放进 GDT 的 NativeAdContainer，其余交给原样式。
 */
public class StyleDelegateWrapper extends AdViewWrapper implements f {

    public StyleDelegateWrapper(f delegate) {
        super(delegate);
    }
}
