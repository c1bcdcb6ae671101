/* Stand-in for the GDT/Tencent ad SDK (com.qq.e), which is not served: the splash ad's callbacks. */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    /** Milliseconds left before the splash ends. */
    void onADTick(long millisLeft);

    void onADExposure();

    /** expireTimestamp: SystemClock.elapsedRealtime() after which the loaded ad is stale. */
    void onADLoaded(long expireTimestamp);
}
