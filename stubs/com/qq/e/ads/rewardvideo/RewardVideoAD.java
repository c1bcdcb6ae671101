/* Stand-in for the GDT/Tencent ad SDK (com.qq.e), which is not served: the reward video ad.
 * loadAD() answers onADLoad + onVideoCached (or onError, see GdtStub). showAD() plays the ad's own view
 * in a full-screen dialog over the context's activity (or the top one): onADShow + onADExpose; a
 * click answers onADClick; when the video (GdtStub.videoSeconds) ends, onVideoComplete and
 * onReward(transId, userId, customData); the close text answers onADClose. A show that can't happen
 * answers onError(4015). */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GdtAd;
import com.qq.e.comm.util.GdtStub;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD extends GdtAd {
    private final Context context;
    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private final String token;
    private ServerSideVerificationOptions verification;
    private boolean loaded;
    private boolean shown;
    private boolean closed;
    private Dialog dialog;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            if (closed) {
                return;
            }
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            // The id is a name-based UUID of the position and extra info, so equal inputs give the
            // same id; the SDK issues its own transaction id for each reward.
            reward.put("transId", UUID.nameUUIDFromBytes((positionId + getExtraInfo()).getBytes()).toString());
            if (verification != null) {
                reward.put("userId", verification.getUserId());
                reward.put("customData", verification.getCustomData());
            }
            listener.onReward(reward);
        }
    };

    public RewardVideoAD(Context context, String positionId, RewardVideoADListener listener) {
        this(context, positionId, listener, true, null);
    }

    public RewardVideoAD(Context context, String positionId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, positionId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String positionId, RewardVideoADListener listener, boolean volumeOn, String token) {
        super(positionId);
        this.context = context;
        this.listener = listener;
        this.volumeOn = volumeOn;
        this.token = token;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.verification = options;
    }

    public void loadAD() {
        AdError error = GdtStub.loadError(positionId);
        GdtStub.post(() -> {
            if (error != null) {
                listener.onError(error);
                return;
            }
            loaded = true;
            filled();
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        Activity activity = GdtStub.activityOf(context);
        if (!loaded || shown || activity == null || activity.isFinishing()) {
            String why = !loaded || shown ? "ad not loaded or already shown" : "no activity to show the ad";
            GdtStub.post(() -> listener.onError(GdtStub.showError(why)));
            return;
        }
        shown = true;
        String extra = "视频 " + GdtStub.videoSeconds(positionId) + " 秒" + (volumeOn ? "" : " · 静音");
        // A click only answers onADClick; the SDK would also open the ad's landing page.
        dialog = GdtStub.showDialog(activity, GdtStub.adView(activity, positionId, extra, () -> {
            if (!closed) {
                listener.onADClick();
            }
        }, "关闭", this::close), true);
        GdtStub.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
        GdtStub.postDelayed(finish, GdtStub.videoSeconds(positionId) * 1000L);
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        GdtStub.cancel(finish);
        dialog.dismiss();
        listener.onADClose();
    }
}
