/*
 * Two entry points with no defaults: one handles a single finished AdLoader, and the other asks
 * for a report of everything.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 广告加载上报的入口：单个加载完成时分发，或统一上报全部。
 */
public interface AdLoadListener2 {

    void dispatchLoad(AdLoader adLoader);

    void reportAll();
}
