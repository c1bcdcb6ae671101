/*
 * Loads one unified native ad from the qq.e ads SDK for this position, wraps it for display, and
 * passes bidding and lifecycle calls on to it. loadAd builds a listener and requests a single ad,
 * using the bid token when one is set. When the load succeeds, the first returned item is stored
 * in unifiedAdData, its eCPM and extra info are recorded, and nativeAdData is built from it. When
 * the list is empty or the SDK reports an error, the worker moves on through loadNext. The win,
 * loss, resume and destroy methods skip their SDK call while unifiedAdData is null, and
 * extractAdJson expects it to be set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class NativeAdWorker extends RewardVideoAdLoader {
    /**
     * Holds the first item from the latest successful load. It stays null until onADLoaded gets a
     * non-empty list, and the bidding, resume and destroy calls use it.
     */
    private NativeUnifiedADData unifiedAdData;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject extractAdJson = extractAdJson();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286528051L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extractAdJson;
    }

    public NativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK calls back asynchronously: exactly one of onADLoaded or onNoAD settles the load
        // started at the end of loadAd.
        NativeADUnifiedListener unifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list counts as no fill. It hands off to loadNext without setting
                // loadSucceed or touching unifiedAdData.
                if (list == null || list.isEmpty()) {
                    NativeAdWorker.this.loadNext();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1681286528051L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // Only the first item is kept, matching the loadData(1) request below.
                NativeAdWorker.this.unifiedAdData = list.get(0);
                // The price, its level and the extra info are recorded before loadSucceed is set
                // and adListener is told.
                NativeAdWorker.this.applyEcpmPrice(NativeAdWorker.this.unifiedAdData.getECPM(), NativeAdWorker.this.unifiedAdData.getECPMLevel());
                NativeAdWorker.this.applyPlacementRequestId(NativeAdWorker.this.unifiedAdData.getExtraInfo());
                VideoOption videoOption = null;
                // mutedConfig 0 leaves videoOption null. A value of 1 mutes both autoplay and the
                // detail page. Any other nonzero value, such as 2, builds an option with both
                // unmuted.
                if (NativeAdWorker.this.mutedConfig != 0) {
                    videoOption = new VideoOption.Builder().setAutoPlayMuted(NativeAdWorker.this.mutedConfig == 1).setDetailPageMuted(NativeAdWorker.this.mutedConfig == 1).build();
                }
                // The display wrapper shares unifiedAdData, so later resume and destroy calls on
                // unifiedAdData act on the same ad it shows.
                NativeAdWorker.this.nativeAdData = new GdtNativeAd(NativeAdWorker.this.unifiedAdData, videoOption, NativeAdWorker.this.sceneAdId, NativeAdWorker.this.getSource().getSourceType(), NativeAdWorker.this.positionId, NativeAdWorker.this.adListener);
                // The flag is set before onAdLoaded so that a listener reacting to the callback
                // already sees a successful load.
                NativeAdWorker.this.loadSucceed = true;
                if (NativeAdWorker.this.adListener != null) {
                    NativeAdWorker.this.adListener.onAdLoaded();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1681286528051L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // The failure is tracked and logged with the SDK error code and message, then the
                // chain moves on through loadNext. Last, the same code and message joined together
                // are passed to loadFailStat.
                NativeAdWorker.this.sendTrackingRequest("", 0, 3);
                DebugLog.error(NativeAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                NativeAdWorker.this.loadNext();
                NativeAdWorker nativeAdWorker = NativeAdWorker.this;
                nativeAdWorker.loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1681286528051L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        (TextUtils.isEmpty(this.bidToken) ? new NativeUnifiedAD(this.application, this.positionId, unifiedListener) : new NativeUnifiedAD(this.application, this.positionId, unifiedListener, this.bidToken)).loadData(1);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286528051L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286528051L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286528051L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // If no ad has loaded, nativeAdData is null: the listener swap is skipped, but
        // renderNativeInteraction still runs.
        BaseAdPresenter<?> nativeAdData = this.nativeAdData;
        if (nativeAdData != null) {
            // The new MultiAdListener wraps adListener, and its onAdShowed only calls the parent
            // version.
            nativeAdData.setListener(new MultiAdListener(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1681286528051L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeInteraction(activity);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286528051L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long currentTimeMillis = System.currentTimeMillis();
        NativeUnifiedADData nativeUnifiedADData = this.unifiedAdData;
        if (nativeUnifiedADData != null) {
            nativeUnifiedADData.sendWinNotification(this.winPrice);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286528051L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent's resume runs first, then the loaded ad is resumed if there is one.
        super.onResume();
        NativeUnifiedADData nativeUnifiedADData = this.unifiedAdData;
        if (nativeUnifiedADData != null) {
            nativeUnifiedADData.resume();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286528051L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent's teardown runs before the loaded ad is destroyed. unifiedAdData keeps its
        // reference afterwards.
        super.onDestroy();
        NativeUnifiedADData nativeUnifiedADData = this.unifiedAdData;
        if (nativeUnifiedADData != null) {
            nativeUnifiedADData.destroy();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286528051L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingLoss(String str, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.unifiedAdData != null) {
            DebugLog.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            this.unifiedAdData.sendLossNotification(i, 1, str);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286528051L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the raw ad JSON out of the SDK's internal objects via reflection.
    protected JSONObject extractAdJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a chain of three fields: one on unifiedAdData's class, one on that value's class,
        // then one declared on the superclass of the second value's class. unifiedAdData must be
        // set, and a null link makes the next getClass() call throw.
        Object fieldValue = ReflectionUtils.getFieldValue(this.unifiedAdData, this.unifiedAdData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue2 = ReflectionUtils.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast expects the last field to hold a JSONObject; any other type throws
        // ClassCastException to the caller.
        JSONObject jSONObject = (JSONObject) ReflectionUtils.getFieldValue(fieldValue2, fieldValue2.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286528051L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }
}
