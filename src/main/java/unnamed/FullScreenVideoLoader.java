/*
 * Loads and shows a Baidu full-screen video ad and turns the SDK's callbacks into calls on the
 * shared adListener. loadAfterInit builds the ad object in the videoAd field and starts loading. A
 * successful video download records the eCPM price when one is valid and then reports the ad as
 * loaded. Either failure path logs a failure stat and hands off to the next source with loadNext.
 * doShow displays the ad, and the bidding result goes back to the SDK: a win when the ad is shown,
 * a loss through biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class FullScreenVideoLoader extends AbstractEcpmAdLoader {
    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the superclass answer unchanged; the timing around the call does not affect the
        // result.
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526912L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return supportCalculateECPM;
    }

    /**
     * Null until loadAfterInit runs; the listener callbacks, biddingECPMLoss and doShow all read
     * it.
     */
    private FullScreenVideoAd videoAd;

    public FullScreenVideoLoader(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, ad, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The listener reads the videoAd field rather than a local, so callbacks that fire after
        // this assignment see the built ad; context and positionId come from the superclass.
        videoAd = new com.baidu.mobads.sdk.api.FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so every forwarding call is guarded.
                if(adListener != null) {
                    adListener.onAdShowed();
                }
                // The bidding win is reported at display time, using the ad's own eCPM level as
                // the winning price.
                if(videoAd != null) {
                    DebugLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{}) +  positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + videoAd.getECPMLevel());
                    videoAd.biddingSuccess(videoAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526912L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526912L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClose(float arg0) {
                long startTime = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526912L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdFailed(String arg0) {
                long startTime = System.currentTimeMillis();
                DebugLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +arg0);

                // The failure is recorded first, then loadNext moves the request on to the next ad
                // source, so one failed source does not end the whole load.
                loadFailStat(arg0);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526912L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is parsed only when hasValidEcpm allows it, and it is stored before
                // onAdLoaded fires, so code that reacts to the load can already read the price.
                if(hasValidEcpm()) {
                    double ecpm = parseEcpm(videoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526912L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                // The download-failure callback has no error text, so a fixed message is logged
                // and passed to loadFailStat; after that it follows the same stat-then-loadNext
                // order as onAdFailed.
                DebugLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526912L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526912L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdLoaded() {
                // The SDK's own loaded callback only logs; adListener is told the ad is loaded in
                // onVideoDownloadSuccess, once the video itself is available.
                long startTime = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526912L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSkip(float arg0) {
                long startTime = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526912L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, false);
        // Loading runs asynchronously; success or failure arrives only through the listener built
        // above.
        videoAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526912L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected  void biddingECPMLoss(AdLoader adLoader){
        long startTime = System.currentTimeMillis();
        // The superclass handling runs first, and the SDK is then told about the loss with the
        // price text from getEcpmText; the null check covers a loss that is reported before
        // loadAfterInit has created the ad.
        super.biddingECPMLoss(adLoader);
        if(videoAd != null) {
            String s = getEcpmText();
            videoAd.biddingFail(s);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526912L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected AdSourceType getAdSourceType(){
        long startTime = System.currentTimeMillis();
        // This loader always reports the full-screen video source type.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526912L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adSourceType;
    }

    @Override
    protected void doShow(Activity activity){
        long startTime = System.currentTimeMillis();
        // videoAd is used without a null check, so doShow depends on loadAfterInit having run
        // first.
        videoAd.show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526912L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
