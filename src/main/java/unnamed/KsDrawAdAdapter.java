/*
 * Loads one Kuaishou draw-style feed ad through KsAdSDK's load manager, forwards its click and
 * show events to the shared ad listener, and later adds the ad's view to the configured banner
 * container. loadAd waits until the SDK is ready before sending the request. A failed or empty
 * load falls through to loadNext and records the failure. A successful load keeps the first ad and
 * its interaction listener in fields, and doShow and getAdvertisersInformation read those fields
 * afterwards, so both rely on an earlier successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/*
 * 快手 Draw信息流
 */
public class KsDrawAdAdapter extends KsRewardAdLoader {

    /**
     * Set only when a load returns a non-null first element, and null until then; doShow checks it
     * before showing.
     */
    private KsDrawAd drawAd;
    /**
     * Kept so that doShow can re-attach the same listener before it adds the view.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    public KsDrawAdAdapter(Context ctx, AdSource adPlacement, PositionConfigBean.PositionConfigItem params,
                           IAdListener adListener, AdWorkerParams requestParameterInfo, String chainId) {
        super(ctx, adPlacement, params, adListener, requestParameterInfo, chainId);
    }


    private void getBidToken() {

        // Sends a draw-ad request built from createSceneBuilder; the outcome arrives later through
        // one of the two callbacks below.
        KsAdSDK.getLoadManager().loadDrawAd(createSceneBuilder().build(), new KsLoadManager.DrawAdListener() {

            @Override
            public void onError(int i, String s) {

                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                // On an SDK error it moves on to the next source and passes the error code and
                // message, joined into one string, to loadFailStat.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);


            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {

                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Only the first ad is used; a null or empty list, or a null first element, takes
                // the failure branch below.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    drawAd = list.get(0);
                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onVideoPlayStart() {

                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayPause() {

                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayResume() {

                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayEnd() {

                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayError() {

                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdClicked() {

                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Click and show events reach adListener only when one was supplied;
                            // the playback events above are only logged.
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {

                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    };
                    // The listener is attached before onAdLoaded is signalled, so a show started
                    // from that callback already reports events.
                    drawAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });

    }

    @Override
    protected void loadAd() {

        // The request is wrapped so that it runs only once the SDK is ready.
        runWhenSdkReady(() -> {
            getBidToken();
        });

    }

    @Override
    public boolean isSupportCalculateECPM() {


        // Always true, so this ad type takes part in eCPM calculation.
        return true;
    }

    @Override
    protected void doShow(final Activity activity) {

        // Does nothing without a loaded ad and an activity, or when the draw view already has a
        // parent, so the same view is never added twice.
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                drawAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(drawAd.getDrawView(activity));
            }
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        AdInfo info = null;
        // Reads a private field of the concrete ad class through reflection and makes it
        // accessible first; a missing field throws, which the throws clause passes on.
        Field f = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        f.setAccessible(true);
        AdTemplate tpl = (AdTemplate) f.get(drawAd);
        // Returns the first AdInfo of the template, or null when the field holds null or its list
        // is empty.
        if (tpl != null && tpl.adInfoList.size() > 0) {
            info = tpl.adInfoList.get(0);
        }

        return info;
    }
}
