/* Stand-in for the GDT/Tencent ad SDK (com.qq.e), which is not served: the express (SDK-rendered)
 * ad request of one position. loadAD(count) answers onADLoaded with count NativeExpressADViews of the
 * wanted size (or onNoAD, see GdtStub); the views answer the rest (see NativeExpressADView). */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GdtStub;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final ADSize size;
    private final String positionId;
    private final NativeExpressADListener listener;
    private final String token;
    private VideoOption videoOption;

    public NativeExpressAD(Context context, ADSize size, String positionId, NativeExpressADListener listener) {
        this(context, size, positionId, listener, null);
    }

    public NativeExpressAD(Context context, ADSize size, String positionId, NativeExpressADListener listener, String token) {
        this.context = context;
        this.size = size;
        this.positionId = positionId;
        this.listener = listener;
        this.token = token;
    }

    public void setVideoOption(VideoOption option) {
        this.videoOption = option;
    }

    public void loadAD(int count) {
        AdError error = GdtStub.loadError(positionId);
        GdtStub.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeExpressADView> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new NativeExpressADView(context, size, positionId, videoOption, listener));
            }
            listener.onADLoaded(ads);
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> ads);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }
}
