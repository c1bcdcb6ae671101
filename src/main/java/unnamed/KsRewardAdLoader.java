/*
 * Loads rewarded ads through KsAdSDK, either directly or, in bidding mode, after a server-side
 * price query. In bidding mode, loadAfterInit gets a bid request token from the SDK's load manager
 * and sends it with positionId to ConfigRequester.queryInfo. On a usable first bid, the serialized
 * response data goes into bidResponse, and an ecpm and notice URL go to setBidResult. Otherwise
 * startLoad runs at once. createSceneBuilder attaches bidResponse to the scene, so the query must
 * complete before the scene for the real load is built. Failures are posted to the main thread,
 * where they are dropped once isTimeOut is set; otherwise they advance to the next loader and
 * record a statistic.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreSdk;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <b>@第三方 </b>快手
 */
public abstract class KsRewardAdLoader extends AdLoader {

    /**
     * JSON of the query response's data object, assigned only after the first bid has a non-empty
     * price that parses as a number; while it is null or empty, createSceneBuilder adds no bid
     * response to the scene.
     */
    protected String bidResponse;

    /**
     * Passes every argument unchanged to AdLoader; this class sets no state of its own here.
     */
    public KsRewardAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,
                              String posId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, posId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // In bidding mode a token is required. When the SDK has no load manager, getBidToken
        // returns null, so failure code 504 is posted and no query is sent.
        if (isBiddingMode()) {
            String bidToken = getBidToken();
            if (TextUtils.isEmpty(bidToken)) {
                postLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286525791L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The query is asynchronous: loadAfterInit returns right after sending it, and the
            // callback later either sets the bid result or posts a failure with code 504.
            ConfigRequester.getInstance().queryInfo(bidToken, positionId, new NetCallback() {
                @Override
                public void onSuccess(Object obj) {
                    long callStartTime = System.currentTimeMillis();
                    // The cast assumes the success payload is a QueryResponse; any other type
                    // throws ClassCastException inside the callback.
                    handleResponse((QueryResponse) obj);
                    long callElapsed = System.currentTimeMillis() - callStartTime;
                    if (callElapsed > 1681286525790L) {
                        System.out.println(callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String msg) {
                    long callStartTime = System.currentTimeMillis();
                    long failStartTime = System.currentTimeMillis();
                    postLoadFailure(String.valueOf(504), msg);
                    long failElapsed = System.currentTimeMillis() - failStartTime;
                    if (failElapsed > 1681286525791L) {
                        System.out.println(failElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long callElapsed = System.currentTimeMillis() - callStartTime;
                    if (callElapsed > 1681286525790L) {
                        System.out.println(callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Only the first bid is looked at. Missing data, a null or empty bid list, or an
                // empty price all fall out of the nested checks to the failure post at the end.
                public void handleResponse(QueryResponse queryResponse) {
                    long handleStartTime = System.currentTimeMillis();
                    final QueryResponse.Data data = queryResponse.data;
                    if (data != null) {
                        List<QueryResponse.Data.Bid> bids = data.bids;
                        if (bids != null && !bids.isEmpty()) {
                            QueryResponse.Data.Bid bid = bids.get(0);
                            if (!TextUtils.isEmpty(bid.price)) {
                                try {
                                    bid.bidPrice = bid.price;
                                    if (bid.noticeUrl != null) {
                                        // The placeholder in the notice URL is filled with the raw
                                        // price string, before it is divided below.
                                        bid.noticeUrl = bid.noticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), bid.bidPrice);
                                    }
                                    // The price is scaled down by 100, so a price of "1250" gives
                                    // an ecpm of 12.5. A non-numeric price throws
                                    // NumberFormatException, which is caught below and leads to
                                    // the failure path, though bidPrice and noticeUrl have already
                                    // been changed by then.
                                    Double ecpm = Double.parseDouble(bid.price) / 100;
                                    // The whole data object is serialized, not just the chosen
                                    // bid; createSceneBuilder later hands this string to the SDK.
                                    bidResponse = JSON.toJSONString(data);
                                    long resultStartTime = System.currentTimeMillis();
                                    setBidResult(bidResponse, ecpm, bid.noticeUrl, null);
                                    long resultElapsed = System.currentTimeMillis() - resultStartTime;
                                    if (resultElapsed > 1681286525791L) {
                                        System.out.println(resultElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    long handleElapsed = System.currentTimeMillis() - handleStartTime;
                                    if (handleElapsed > 1681286525790L) {
                                        System.out.println(handleElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    // Returning here skips the failure post below, which runs only
                                    // when no usable bid was found.
                                    return;
                                } catch (Exception e) {
                                    // an unusable bid falls through to the failure path
                                }
                            }
                        }
                    }
                    long failStartTime = System.currentTimeMillis();
                    postLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long failElapsed = System.currentTimeMillis() - failStartTime;
                    if (failElapsed > 1681286525791L) {
                        System.out.println(failElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long totalElapsed = System.currentTimeMillis() - handleStartTime;
                    if (totalElapsed > 1681286525790L) {
                        System.out.println(totalElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Without bidding, the load starts directly with no token or query.
            startLoad();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the given step synchronously only when KsAdSDK has a load manager. Without one, the
     * runnable is never run; the chain moves to the next loader and a failure statistic is
     * recorded.
     */
    protected void runWhenSdkReady(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendBidNotice() {
        long startTime = System.currentTimeMillis();
        // Does nothing when bidNoticeUrl is null. Otherwise the placeholder is replaced by
        // getEcpmByProperty's value and the URL is requested through NetRequest, whose success and
        // error are only logged.
        if (bidNoticeUrl != null) {
            String url = bidNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpmByProperty()));
            DebugLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            NetRequest.requestBuilder(AdCoreSdk.getApplication()).url(url).success((Response.Listener<String>) response -> logAdLoaded(response)).fail((Response.ErrorListener) error -> logRequestError(error)).build().request();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success handler for the bid notice request; it only writes a debug log and ignores the
     * response body.
     */
    private void logAdLoaded(String response) {
        long startTime = System.currentTimeMillis();
        DebugLog.debug(AD_LOG_TAG +
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error handler for the bid notice request; it only writes a debug log and does not retry.
     */
    private void logRequestError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        DebugLog.debug(AD_LOG_TAG +
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook that handleLoadFailure calls last; subclasses can override it to react to a
     * failed load.
     */
    @Override
    protected void onLoadFailed() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * ECPM can be calculated only in bidding mode, where setBidResult supplied a price from the
     * query.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean biddingMode = isBiddingMode();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingMode;
    }

    /**
     * Hands the failure to handleLoadFailure through ThreadUtils3.runOnMainThread, so the loader
     * chain is advanced on the main thread whichever thread reported the failure.
     */
    private void postLoadFailure(final String errCode, final String errMsg) {
        long startTime = System.currentTimeMillis();
        ThreadUtils3.runOnMainThread(() -> handleLoadFailure(errCode, errMsg));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When isTimeOut is already set, a late failure is ignored and does not advance the loader
     * chain. Otherwise the order is loadNext first, then the statistic with errCode and errMsg
     * joined, then the onLoadFailed hook.
     */
    private void handleLoadFailure(final String errCode, final String errMsg) {
        long startTime = System.currentTimeMillis();
        if (isTimeOut) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286525791L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // 已经超时不处理
            return;
        }
        loadNext();
        loadFailStat(errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
        onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * positionId must be a decimal long, or Long.parseLong throws NumberFormatException. The
     * reward callback extras carry the user id and extra data under two keys.
     */
    protected KsScene.Builder createSceneBuilder() {
        long startTime = System.currentTimeMillis();
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> extraData = new HashMap<>();
        extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(extraData);
        // The token fetch builds a scene before any query, so it carries no bid response. A scene
        // built after a successful query includes bidResponse.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Returns null when KsAdSDK has no load manager; loadAfterInit treats that the same as an
     * empty token.
     */
    private String getBidToken() {
        long startTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286525791L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String bidRequestToken = KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidRequestToken;
    }

    /**
     * Copies advertiser details into mStatisticsAdBean. Any throwable from fetching or casting to
     * AdInfo is logged and leaves adInfo null, so nothing is set.
     */
    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        AdInfo adInfo = null;
        try {
            adInfo = (AdInfo) getAdvertisersInformation();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            DebugLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (adInfo != null && adInfo.adBaseInfo != null) {
            // With an app name, the app name, developer and package are recorded. Without one, the
            // product name stands in as the app name. The description is recorded in both cases.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
