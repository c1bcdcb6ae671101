/*
 * Loads one interstitial ad through the KsAdSDK load manager once the SDK is ready, keeps the
 * first ad returned, and shows it in an activity when asked. loadAd defers the request with
 * runWhenSdkReady. The load callback either hands off to loadNext with a failure stat, or stores
 * the ad and an interaction listener in fields that doShow reads later. That listener forwards
 * click, show, page-dismiss and skip events to adListener and only logs the rest.
 * getAdvertisersInformation reads a private field of the loaded ad by reflection, so it needs a
 * successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

public class KsInterstitialAdWrapper extends KsRewardAdLoader {

    /**
     * Set only by a successful load and null until then. doShow returns early while it is null,
     * but getAdvertisersInformation dereferences it unchecked and throws a NullPointerException
     * before a load.
     */
    private KsInterstitialAd ksAd;
    /**
     * Kept as a field so doShow can attach it again right before each show.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;
    public KsInterstitialAdWrapper(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkAdSourceId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sdkAdSourceId);

    }


    private void getBidToken() {
        
        
        // The request is built from the superclass's createSceneBuilder, and every result arrives
        // through this anonymous listener.
        KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                
                
                DebugLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // On an error, the next source is tried and the failure is recorded as the code
                // and message joined into one string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

            }

            @Override
            public void onRequestResult(int i) {
                
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);

            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                
                
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                // A null or empty list takes the same path as onError, so the chain of sources
                // moves on instead of waiting with no ad.
                if(list == null || list.size() == 0){
                    
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    
                    return;
                }
                // Only the first ad is kept and any others in the list are dropped.
                ksAd = list.get(0);
                interactionListener = new KsInterstitialAd.AdInteractionListener() {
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
                    public void onAdClosed() {
                        
                        // Closing is only logged here; adListener hears of the close from
                        // onPageDismiss.
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onPageDismiss() {
                        
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);

                    }

                    @Override
                    public void onVideoPlayEnd() {
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                    @Override
                    public void onVideoPlayStart() {
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                    @Override
                    public void onSkippedAd() {
                        
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                // The listener is attached before onAdLoaded is sent, so events from a show
                // started inside that callback still reach adListener.
                ksAd.setAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                
            }
        });
    }

    @Override
    protected void loadAd() {

        // The request is queued until the SDK is ready rather than sent at once.
        runWhenSdkReady(this::getBidToken);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        
        
        // getDeclaredField only looks at fields declared on the ad's exact runtime class, not its
        // superclasses, and throws NoSuchFieldException if the name is absent, which propagates
        // through the throws clause.
        java.lang.reflect.Field field=ksAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        
        field.setAccessible(true);// 不检查访问安全
        AdTemplate adTemplate = (AdTemplate) field.get(ksAd);
        AdInfo info = null;
        // Returns null when the template is null or its list is empty; the list itself is assumed
        // non-null.
        if(adTemplate != null && adTemplate.adInfoList.size() > 0){
            info = adTemplate.adInfoList.get(0);
        }
        
        return info;
    }

    @Override
    protected void doShow(Activity activity) {
        

        // With no loaded ad or no activity, nothing is shown and no listener callback fires.
        if(ksAd == null || activity == null){
            
            return;
        }

        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
        ksAd.setAdInteractionListener(interactionListener);

        // A mutedConfig of 0 leaves the SDK's sound default, 1 turns sound off, and any other
        // value turns it on; for example, 2 gives setVideoSoundEnable(true).
        if (mutedConfig != 0) {
            videoPlayConfig.setVideoSoundEnable(!(mutedConfig == 1));
        }
        
        ksAd.showInterstitialAd(activity, videoPlayConfig);
        
    }
}
