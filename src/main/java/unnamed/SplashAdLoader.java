/*
 * Requests a Baidu splash ad sized to the screen, keeps the resulting SDK object, and turns its
 * callbacks into the shared ad listener's events. loadAfterInit builds the request and starts
 * loading. A successful cache records the eCPM price and reports the ad as loaded. A failed load
 * records the failure and hands off to the next source through loadNext. doShow puts the ad into
 * the caller's container, and destroy and biddingECPMLoss pass lifecycle and auction results back
 * to the same SDK object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 百度的开屏广告位发起类
 */
public class SplashAdLoader extends AbstractEcpmAdLoader {
    /**
     * Set only in loadAfterInit; it stays null until then, which is why the bidding, present and
     * destroy paths check it before use.
     */
    private SplashAd splashAd;

    /**
     * Returns the superclass's answer unchanged; this override adds nothing that changes the
     * result.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System .currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long costTime = System .currentTimeMillis() - startTime;
        if (costTime> 1681286526908L) {
            System.out.println( costTime+StringDecoder.decode(new byte[]{},new byte[]{}) );
        }return supportCalculateECPM;
    }

    /**
     * Passes every argument straight to AbstractEcpmAdLoader; no Baidu object is created until
     * loadAfterInit runs.
     */
    public SplashAdLoader(Context context, AdSource appInfo, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adParam, String adTag) {
        super(context, appInfo, positionConfigItem, adWorkerListener, adParam, adTag);
    }

    /**
     * Creates the SplashAd with the application context and the configured positionId, then starts
     * the request. Results arrive only through the listener callbacks below, not as a return
     * value.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System .currentTimeMillis();
        // Width and height are the current configuration's screen size in dp, so a 360×780 dp
        // screen asks for a 360×780 splash; the three extras are fixed key/value pairs.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})).
                addExtra(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})).build();
        // 初始化
        splashAd = new SplashAd(context.getApplicationContext(), positionId, requestParameters,
                new SplashInteractionListener() {

                    // Does no work here; the loaded event is sent to the listener from
                    // onAdCacheSuccess instead.
                    @Override
                    public void onADLoaded() {
                        long startTime = System .currentTimeMillis();
                        long costTime = System .currentTimeMillis() - startTime;
                        if (costTime> 1681286526908L) {
                            System.out.println( costTime+StringDecoder.decode(new byte[]{},new byte[]{}) );
                        }
                    }

                    // Logs the SDK's reason, records it with loadFailStat, then calls loadNext so
                    // the next configured source can try; the listener is not told of the failure
                    // here.
                    @Override
                    public void onAdFailed(String s) {
                        long startTime = System .currentTimeMillis();
                        DebugLog.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+s);
                        loadFailStat(s);
                        loadNext();
                        long costTime = System .currentTimeMillis() - startTime;
                        if (costTime> 1681286526908L) {
                            System.out.println( costTime+StringDecoder.decode(new byte[]{},new byte[]{}) );
                        }
                    }

                    // Load success is reported at this point, once the creative is cached.
                    @Override
                    public void onAdCacheSuccess() {
                        long startTime = System .currentTimeMillis();
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        // 广告的预估收益
                  	  if (hasValidEcpm()){
                    		// The price is taken from the SDK's eCPM level and stored before
                    		// onAdLoaded fires, so anything reacting to the loaded event already
                    		// sees this source's price. When hasValidEcpm is false, no price is
                    		// set.
                    		double ecpmPrice = parseEcpm(splashAd.getECPMLevel());
                    		setCurADSourceEcpmPrice(ecpmPrice);
                    	}
                        // adListener may be null, so each forwarded event is guarded.
                        if (adListener != null){
                            adListener.onAdLoaded();
                        }
                        long costTime = System .currentTimeMillis() - startTime;
                        if (costTime> 1681286526908L) {
                            System.out.println( costTime+StringDecoder.decode(new byte[]{},new byte[]{}) );
                        }
                    }

                    // Produces no log, no stat and no listener event.
                    @Override
                    public void onAdCacheFailed() {
                        long startTime = System .currentTimeMillis();
                        long costTime = System .currentTimeMillis() - startTime;
                        if (costTime> 1681286526908L) {
                            System.out.println( costTime+StringDecoder.decode(new byte[]{},new byte[]{}) );
                        }
                    }

                    /**
                     * 落地页关闭
                     */
                    @Override
                    public void onLpClosed() {
                        // Only logs the landing page closing; nothing is forwarded to adListener.
                        long startTime = System .currentTimeMillis();
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long costTime = System .currentTimeMillis() - startTime;
                        if (costTime> 1681286526908L) {
                            System.out.println( costTime+StringDecoder.decode(new byte[]{},new byte[]{}) );
                        }
                    }

                    // Tells the listener the ad is showing, then reports a bidding win to the SDK
                    // at the ad's own eCPM level.
                    @Override
                    public void onAdPresent() {
                        long startTime = System .currentTimeMillis();
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null){
                            adListener.onAdShowed();
                        }
                        // Guards the bidding report so it is skipped if the field is unset.
                        if (splashAd != null){
                            DebugLog.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+StringDecoder.decode(new byte[]{},new byte[]{})+splashAd.getECPMLevel());
                            // The win price passed back is the same level the SDK reported, not
                            // the price of a competing source.
                            splashAd.biddingSuccess(splashAd.getECPMLevel());
                        }
                        long costTime = System .currentTimeMillis() - startTime;
                        if (costTime> 1681286526908L) {
                            System.out.println( costTime+StringDecoder.decode(new byte[]{},new byte[]{}) );
                        }
                    }

                    // Forwarded as onAdClosed, whether the countdown ran out or the user skipped.
                    @Override
                    public void onAdDismissed() {
                        /**  倒计时停止或用户手动点击跳过。 */
                        long startTime = System .currentTimeMillis();
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null){
                            adListener.onAdClosed();
                        }
                        long costTime = System .currentTimeMillis() - startTime;
                        if (costTime> 1681286526908L) {
                            System.out.println( costTime+StringDecoder.decode(new byte[]{},new byte[]{}) );
                        }
                    }

                    // Each click is passed straight through as onAdClicked.
                    @Override
                    public void onAdClick() {
                        long startTime = System .currentTimeMillis();
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null){
                            adListener.onAdClicked();
                        }
                        long costTime = System .currentTimeMillis() - startTime;
                        if (costTime> 1681286526908L) {
                            System.out.println( costTime+StringDecoder.decode(new byte[]{},new byte[]{}) );
                        }
                    }
                });
        // The field is assigned before load() so that callbacks fired during or after loading can
        // read splashAd.
        splashAd.load();
        long costTime = System .currentTimeMillis() - startTime;
        if (costTime> 1681286526908L) {
            System.out.println( costTime+StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
    }

    /**
     * Lets the superclass handle the loss first, then reports the failed bid to Baidu using
     * getEcpmText as the price text. Nothing is sent if no ad object exists yet.
     */
    @Override
    protected void biddingECPMLoss(AdLoader lossSource) {
        long startTime = System .currentTimeMillis();
        super.biddingECPMLoss(lossSource);
        if (splashAd != null){
            String lossEcpm = getEcpmText();
            DebugLog.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+StringDecoder.decode(new byte[]{},new byte[]{})+lossEcpm);
            splashAd.biddingFail(lossEcpm);
        }
        long costTime = System .currentTimeMillis() - startTime;
        if (costTime> 1681286526908L) {
            System.out.println( costTime+StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
    }

    /**
     * Shows the ad inside the container supplied in params; it needs a non-null container and a
     * splashAd already created by loadAfterInit.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System .currentTimeMillis();
        // Without a container there is nowhere to draw the splash, so the error is logged and
        // shown as a debug toast, and the method returns without calling show.
        if (params.getBannerContainer() == null){
            String errorMessage = StringDecoder.decode(new byte[]{},new byte[]{});
            DebugLog.error(AD_LOG_TAG,errorMessage);
            debugToast(errorMessage);
            long costTime = System .currentTimeMillis() - startTime;
            if (costTime> 1681286526908L) {
                System.out.println( costTime+StringDecoder.decode(new byte[]{},new byte[]{}) );
            }return;
        }
        // Unlike the other paths, splashAd is used here without a null check.
        splashAd.show(params.getBannerContainer());
        long costTime = System .currentTimeMillis() - startTime;
        if (costTime> 1681286526908L) {
            System.out.println( costTime+StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
    }

    /**
     * Releases the superclass's resources first, then the SDK's. The null check lets destroy run
     * safely even if loading never started.
     */
    @Override
    public void destroy() {
        long startTime = System .currentTimeMillis();
        super.destroy();
        if (splashAd != null){
            splashAd.destroy();
        }
        long costTime = System .currentTimeMillis() - startTime;
        if (costTime> 1681286526908L) {
            System.out.println( costTime+StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
    }
}
