/*
 * Each of the three report operations passes through default methods to a final one. onEcpmReport
 * with Callback2 goes to requestAd and then to the ArpuCallback overload. report goes to prefetch
 * and then requestRecord. getType goes to getPriority, which returns 0. Overriding any method in a
 * chain stops the chain there.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 广告加载的上报方（AdReportManager 逐个通知）。
 * <p>
 * AdReportManager 调 onEcpmReport(loader, Callback2) / report(Callback2) / getType()。
 * 各实现里同一操作有三套名字：requestAd / prefetch / getPriority，以及带 ArpuCallback 的
 * onEcpmReport / requestRecord。默认实现按这个对应关系依次转交，实现方覆盖哪一套都会被调到。
 */
public interface AdLoadListener {

    /** 上报结果回调 */
    interface Callback2 {
        void onResult(String value);
    }

    /** ARPU 变化回调 */
    interface ArpuCallback {
        void onArpuChanged(String arpu);
    }

    /** 一个广告加载完成 */
    default void onEcpmReport(AdLoader adLoader, Callback2 callback) {
        requestAd(adLoader, callback);
    }

    /** 统一上报一次 */
    default void report(Callback2 callback) {
        prefetch(callback);
    }

    /** 上报事件类型 */
    default int getType() {
        return getPriority();
    }

    default void requestAd(AdLoader adLoader, Callback2 callback) {
        // The cast selects the ArpuCallback overload. With the Callback2 type it would call
        // onEcpmReport(Callback2) again and recurse without end. The arpu string is passed
        // straight to onResult.
        onEcpmReport(adLoader, (ArpuCallback) callback::onResult);
    }

    default void prefetch(Callback2 callback) {
        // The method reference adapts Callback2 to ArpuCallback, so a value given to
        // requestRecord's callback reaches the original callback.
        requestRecord(callback::onResult);
    }

    default int getPriority() {
        // With nothing overridden, getType returns 0.
        return 0;
    }

    default void onEcpmReport(AdLoader adLoader, ArpuCallback callback) {
    }

    default void requestRecord(ArpuCallback callback) {
    }
}
