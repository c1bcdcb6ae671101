/*
 * Loads one Kuaishou feed ad, keeps it, and later adds its view to the banner container held in
 * the worker params. loadAd sizes a scene to the container width and waits until the SDK is ready
 * before requesting. The load callback either hands off to the next source and records a failure,
 * or stores the ad, forwards click, show and dislike events to adListener, and reports it as
 * loaded. doShow does nothing until a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * kuaishou 信息流
 */
public class KsFeedAdLoader extends KsRewardAdLoader {
    /**
     * First ad from the last successful load; stays null until then, and both doShow and
     * getAdvertisersInformation read it.
     */
    private KsFeedAd feedAd;
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdLoader(Context ctx, AdSource ks, PositionConfigBean.PositionConfigItem positionConfigItemBean, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, ks, positionConfigItemBean, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void loadAd() {
        KsScene.Builder builder = createSceneBuilder();
        // Only one ad is requested, and the load callback reads only index 0.
        builder.adNum(1);
        if (params != null && params.getBannerContainer() != null) {
            int width = params.getBannerContainer().getWidth();
            // A width of 0, as from a container not yet laid out, leaves the scene width unset
            // instead of asking for a zero-width ad.
            if (width != 0){
                builder.width(width);
            }
        }
        // The builder is captured and only built once the SDK reports ready.
        runWhenSdkReady(() -> requestFeedAd(builder));
    }

    private void requestFeedAd(KsScene.Builder builder) {
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                DebugLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // A load error passes control to the next source first, then records the code and
                // message as the failure reason.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                DebugLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty list or a null first element is handled like a load error.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                feedAd = list.get(0);
                // Starts the ad's video muted.
                feedAd.setVideoSoundEnable(false);
                interactionListener = new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                    }

                    @Override
                    public void onAdShow() {
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onDislikeClicked() {
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Dislike is reported to the listener as a close.
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                };
                feedAd.setAdInteractionListener(interactionListener);
                // Listener attachment happens before onAdLoaded, so a show started from that
                // callback already reports events.
                if (adListener != null)
                    adListener.onAdLoaded();

            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }


    @Override
    protected void doShow(Activity ctx) {
        if (feedAd == null || ctx == null) {
            return;
        }
        // A parent means the view was already added; adding it again would make Android's addView
        // throw IllegalStateException.
        if (feedAd.getFeedView(ctx).getParent() != null) {
            return;
        }
        if (params != null && params.getBannerContainer() != null) {
            // Reattaches the stored listener before the view goes on screen.
            feedAd.setAdInteractionListener(interactionListener);
            params.getBannerContainer().addView(feedAd.getFeedView(ctx));
        }
    }

    /**
     * Throws NullPointerException if called before a successful load, NoSuchFieldException if the
     * field is absent, or ClassCastException if its value is not an AdInfo.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // read the SDK's private ad info field via reflection
        Field m_fullScreenVideoResultField = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        m_fullScreenVideoResultField.setAccessible(true);
        return (AdInfo) m_fullScreenVideoResultField.get(feedAd);
    }
}
