/*
 * Loads one Baidu native video feed ad and wraps it as a BaiduNativeVideoAd for display.
 * loadAfterInit asks BaiduNativeManager for an ad at screen width and 16:9. On success the first
 * response becomes nativeResponse, its eCPM level may set the source price, its video is preloaded
 * and the listener hears onAdLoaded. An empty result, an error or no fill records the failure and
 * passes control on through loadNext. Bidding results go back to the response: biddingFail on a
 * loss and biddingSuccess once the ad is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringFog;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

public class BaiduNativeVideoAdWorker extends AbstractEcpmAdLoader {

    /**
     * Built in the constructor from this.positionId, so the superclass constructor must already
     * have set that field.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * First ad of the last successful load. It stays null until onNativeLoad receives a non-empty
     * list, which is why the bidding paths check it.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long time = System.currentTimeMillis();
        boolean _result = super.isSupportCalculateECPM();
        long dis = System.currentTimeMillis() - time;
        if(dis > 1681286526916L) {
            System.out.println(dis + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        return _result;
    }

    public BaiduNativeVideoAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sdkAppId) {
        super(context, source, positionConfigItem, adListener, params, sdkAppId);
        this.nativeManager = new BaiduNativeManager(context, this.positionId, true);
    }

    @Override
    protected void loadAfterInit() {
        long time = System.currentTimeMillis();
        int width = ScreenUtils.getAppScreenWidth();
        // Height is width divided by 1.7777778 (16/9). For example, a 1080 px wide screen gives
        // 1080 / 1.7777778 ≈ 607.5, which the cast truncates to 607.
        RequestParameters requestParameters = new RequestParameters.Builder().setWidth(width).setHeight((int) (width / 1.7777778F)).build();
        // The load result is reported only through these callbacks: one success path and three
        // paths that all end in loadFailStat and loadNext.
        this.nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long time = System.currentTimeMillis();
                DebugLog.info(BaiduNativeVideoAdWorker.this.AD_LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
                // A null or empty list takes the same failure path as onNativeFail.
                if(list != null && list.size() != 0) {
                    // Only the first response is used; any others in the list are dropped.
                    BaiduNativeVideoAdWorker.this.nativeResponse = list.get(0);
                    // The price is parsed from getECPMLevel only when hasValidEcpm allows it;
                    // otherwise no source price is set.
                    if(BaiduNativeVideoAdWorker.this.hasValidEcpm()) {
                        double ecpmPrice = BaiduNativeVideoAdWorker.this.parseEcpm(BaiduNativeVideoAdWorker.this.nativeResponse.getECPMLevel());
                        BaiduNativeVideoAdWorker.this.setCurADSourceEcpmPrice(ecpmPrice);
                    }

                    // nativeAdData is assigned before onAdLoaded fires, so doShow, which reads it,
                    // finds it once the load has been reported.
                    BaiduNativeVideoAdWorker.this.nativeAdData = new BaiduNativeVideoAd(BaiduNativeVideoAdWorker.this.context, BaiduNativeVideoAdWorker.this.nativeResponse, BaiduNativeVideoAdWorker.this.adListener);
                    ((XAdNativeResponse)BaiduNativeVideoAdWorker.this.nativeResponse).preloadVideoMaterial();
                    if(BaiduNativeVideoAdWorker.this.adListener != null) {
                        BaiduNativeVideoAdWorker.this.adListener.onAdLoaded();
                    }

                    long _dis = System.currentTimeMillis() - time;
                    if(_dis > 1681286526915L) {
                        System.out.println(_dis + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }

                } else {
                    // Records the empty result as a load failure, then hands the request to the
                    // next loader.
                    String message = StringFog.decrypt(new byte[]{}, new byte[]{});
                    BaiduNativeVideoAdWorker.this.loadFailStat(message);
                    BaiduNativeVideoAdWorker.this.loadNext();
                    long _dis = System.currentTimeMillis() - time;
                    if(_dis > 1681286526915L) {
                        System.out.println(_dis + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

            }

            @Override
            public void onNativeFail(int code, String msg) {
                long time = System.currentTimeMillis();
                // The message is the error code, a decoded separator and the SDK message joined
                // together; it is both logged and passed to loadFailStat.
                String message = code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg;
                DebugLog.error(BaiduNativeVideoAdWorker.this.AD_LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                BaiduNativeVideoAdWorker.this.loadFailStat(message);
                BaiduNativeVideoAdWorker.this.loadNext();
                long _dis = System.currentTimeMillis() - time;
                if(_dis > 1681286526915L) {
                    System.out.println(_dis + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                long time = System.currentTimeMillis();
                String message = code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg;
                DebugLog.error(BaiduNativeVideoAdWorker.this.AD_LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                BaiduNativeVideoAdWorker.this.loadFailStat(message);
                BaiduNativeVideoAdWorker.this.loadNext();
                long _dis = System.currentTimeMillis() - time;
                if(_dis > 1681286526915L) {
                    System.out.println(_dis + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long time = System.currentTimeMillis();
                DebugLog.info(BaiduNativeVideoAdWorker.this.AD_LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
                long _dis = System.currentTimeMillis() - time;
                if(_dis > 1681286526915L) {
                    System.out.println(_dis + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long time = System.currentTimeMillis();
                DebugLog.info(BaiduNativeVideoAdWorker.this.AD_LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
                long _dis = System.currentTimeMillis() - time;
                if(_dis > 1681286526915L) {
                    System.out.println(_dis + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long time = System.currentTimeMillis();
                DebugLog.info(BaiduNativeVideoAdWorker.this.AD_LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
                long _dis = System.currentTimeMillis() - time;
                if(_dis > 1681286526915L) {
                    System.out.println(_dis + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        long _dis = System.currentTimeMillis() - time;
        if(_dis > 1681286526916L) {
            System.out.println(_dis + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void biddingECPMLoss(AdLoader lowerLoader) {
        long time = System.currentTimeMillis();
        super.biddingECPMLoss(lowerLoader);
        if(this.nativeResponse != null) {
            String ecpm = this.getEcpmText();
            DebugLog.debug(this.AD_LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + StringFog.decrypt(new byte[]{}, new byte[]{}) + this.positionId + StringFog.decrypt(new byte[]{}, new byte[]{}) + ecpm);
            this.nativeResponse.biddingFail(ecpm);
        }

        long _dis = System.currentTimeMillis() - time;
        if(_dis > 1681286526916L) {
            System.out.println(_dis + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected boolean isVideo() {
        long time = System.currentTimeMillis();
        long _dis = System.currentTimeMillis() - time;
        if(_dis > 1681286526916L) {
            System.out.println(_dis + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long time = System.currentTimeMillis();
        if(this.params == null || this.params.getBannerContainer() == null) {
            String message = StringFog.decrypt(new byte[]{}, new byte[]{});
            DebugLog.error(this.AD_LOG_TAG, message);
            this.loadFailStat(message);
            this.loadNext();
            long _dis = System.currentTimeMillis() - time;
            if(_dis > 1681286526916L) {
                System.out.println(_dis + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

        } else {
            if(this.nativeAdData != null) {
                // Wraps the current listener. super.onAdShowed runs first; then, if the eCPM is
                // valid and a response exists, the win is confirmed with biddingSuccess at the
                // response's own eCPM level.
                this.nativeAdData.setListener(new MultiAdListener(this.adListener, null) {
                    @Override
                    public void onAdShowed() {
                        long time = System.currentTimeMillis();
                        super.onAdShowed();
                        if(BaiduNativeVideoAdWorker.this.hasValidEcpm() && BaiduNativeVideoAdWorker.this.nativeResponse != null) {
                            DebugLog.debug(BaiduNativeVideoAdWorker.this.AD_LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + BaiduNativeVideoAdWorker.this.getSource().getSourceType() + StringFog.decrypt(new byte[]{}, new byte[]{}) + BaiduNativeVideoAdWorker.this.positionId + StringFog.decrypt(new byte[]{}, new byte[]{}) + BaiduNativeVideoAdWorker.this.nativeResponse.getECPMLevel());
                            BaiduNativeVideoAdWorker.this.nativeResponse.biddingSuccess(BaiduNativeVideoAdWorker.this.nativeResponse.getECPMLevel());
                        }

                        long _dis = System.currentTimeMillis() - time;
                        if(_dis > 1681286526915L) {
                            System.out.println(_dis + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }

                    }
                });
            }

            // Runs even when nativeAdData is null; in that case only the listener wrapping is
            // skipped.
            this.renderNativeView();
            long _dis = System.currentTimeMillis() - time;
            if(_dis > 1681286526916L) {
                System.out.println(_dis + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

        }
    }

}
