/* Stand-in for the GDT/Tencent ad SDK (com.qq.e), which is not served: the native (self-rendered) ad
 * request of one position. loadData(count) answers onADLoaded with count ads built from the position
 * (or onNoAD, see GdtStub). */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GdtStub;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String positionId;
    private final NativeADUnifiedListener listener;
    private final String token;

    public NativeUnifiedAD(Context context, String positionId, NativeADUnifiedListener listener) {
        this(context, positionId, listener, null);
    }

    public NativeUnifiedAD(Context context, String positionId, NativeADUnifiedListener listener, String token) {
        this.positionId = positionId;
        this.listener = listener;
        this.token = token;
    }

    public void loadData(int count) {
        AdError error = GdtStub.loadError(positionId);
        GdtStub.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new NativeUnifiedADData(positionId));
            }
            listener.onADLoaded(ads);
        });
    }
}
