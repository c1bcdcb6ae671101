/*
 * Adapts a GDT unified native ad to the shared loader base class. loadAd creates a
 * NativeUnifiedAD, using the bidding token when one is set, and requests one ad. The first ad
 * returned is kept in nativeAd and wrapped as nativeAdData for showing. Bidding reports, resume,
 * destroy and app-info filling all act on nativeAd and do nothing until a load has succeeded.
 * fetchAdInfo reads a JSON object out of the ad's internal fields by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.AppInfoNativeAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * 自渲染广告
 */
public class GdtNativeAdWorker extends RewardVideoAdLoader {

    /**
     * Set only when onADLoaded gets a non-empty list; every method that uses it checks for null
     * except fetchAdInfo.
     */
    private NativeUnifiedADData nativeAd;

    public GdtNativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                             AdWorkerParams adWorkerParams, String adContainerKey) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, adContainerKey);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Throws when no ad has loaded or the reflected fields are missing, because fetchAdInfo
        // does no checks.
        return fetchAdInfo();
    }

    @Override
    protected void reportBiddingLoss(String sourceId, int biddingPrice) {
        if (nativeAd != null) {
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingPrice);
            // Sends the losing price with the fixed reason argument 1 and the id of the source
            // that won.
            nativeAd.sendLossNotification(biddingPrice, 1, sourceId);
        }
    }

    @Override
    protected void loadAd() {
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {

            @Override
            public void onNoAD(AdError adError) {
                /**
                 * 处理广告加载失败的逻辑
                 */
                sendTrackingRequest("",0,3);
                // Logs first, then moves on to the next source, then records the failure stat with
                // the error code and message.
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                // A null or empty list only calls loadNext; unlike onNoAD it sends no tracking
                // request and records no failure stat.
                if (ads != null && !ads.isEmpty()) {
                    nativeAd = ads.get(0);
                    // Price and request id are applied before the wrapper is built and before
                    // onAdLoaded fires, so listeners already see them.
                    applyEcpmPrice(nativeAd.getECPM(), nativeAd.getECPMLevel());
                    applyPlacementRequestId(nativeAd.getExtraInfo());
                    nativeAdData = new GdtNativeAd(nativeAd, sceneAdId, getSource().getSourceType(), positionId, adListener);
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    return;
                }
                loadNext();
            }
        };

        NativeUnifiedAD nativeUnifiedAD = null;
        if (TextUtils.isEmpty(biddingToken)) {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener,biddingToken);
        }
        // Requests a single ad, which matches onADLoaded keeping only ads.get(0).
        nativeUnifiedAD.loadData(1);
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        if (nativeAd != null) {
            // winEcpm comes from the base class; nothing is sent if no ad loaded.
            nativeAd.sendWinNotification(winEcpm);
        }
    }

    /**
     * 由子类实现展示广告逻辑
     */
    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // The override only calls super, so show events reach adListener through the
            // MultiAdListener unchanged.
            nativeAdData.setListener(new MultiAdListener(adListener,null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        renderNativeView();
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender adView) {
        // Only AppInfoNativeAdRender views receive the app details; every view is then passed on
        // to the base wrapper.
        if (adView instanceof AppInfoNativeAdRender) {
            fillAppInfo((AppInfoNativeAdRender) adView);
        }
        return super.wrapperRender(adView);
    }

    /**
     * 填充广点通中必要内容, 自渲染返回视图.
     * @param render 处理后的广告试图
     */
    public void fillAppInfo(AppInfoNativeAdRender render) {
        // If the ad or its app info is null, the render keeps whatever values it already had.
        if (nativeAd != null && nativeAd.getAppMiitInfo() != null) {
            render.setVersionName(nativeAd.getAppMiitInfo().getVersionName());
            render.setAuthorName(nativeAd.getAppMiitInfo().getAuthorName());
            render.setPrivacyAgreement(nativeAd.getAppMiitInfo().getPrivacyAgreement());
            render.setPermissionsUrl(nativeAd.getAppMiitInfo().getPermissionsUrl());
        }
    }

    @Override
    protected void onResume() {
        // The base class resumes first, then the SDK ad object.
        super.onResume();
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // The base class is torn down first, then the SDK ad object is destroyed.
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * 通过反射从广告数据中读取广告信息
     */
    protected JSONObject fetchAdInfo() throws Throwable{
        // Follows three links: a field of nativeAd, a field of that object, then a field declared
        // on the nested object's superclass, cast to JSONObject. A null nativeAd or any missing
        // link throws to the caller.
        Object innerData = ReflectionUtils.getFieldValue(nativeAd, nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nestedData = ReflectionUtils.getFieldValue(innerData, innerData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject adInfo = (JSONObject) ReflectionUtils.getFieldValue(nestedData, nestedData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adInfo;
    }
}
