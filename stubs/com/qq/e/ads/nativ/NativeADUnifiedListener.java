/* Stand-in for the GDT/Tencent ad SDK (com.qq.e), which is not served: the answer to a native
 * (self-rendered) ad request. */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onNoAD(AdError error);

    void onADLoaded(List<NativeUnifiedADData> ads);
}
