/*
 * Loads rewarded video ads through the GDT SDK, and can first run a server-to-server bid. When
 * property is 5 and bidMode is 1, loadAfterInit gets a buyer id, asks AdRequester for a bid and,
 * on the main thread, either passes the first bid's scaled price to the inherited a(...) method or
 * advances to the next source and records the failure. Otherwise it resets b and a_7 and calls b()
 * directly. The tracking URL templates in c_3 and d_3 get their placeholder tokens replaced and
 * are sent as fire-and-forget requests whose results are only logged. Subclasses build the ad with
 * createRewardVideoAd and implement the bidding win and loss reports.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.gdtcore.GDTSource;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Abstract base for rewarded video loaders. Subclasses supply reportBiddingWin and
 * reportBiddingLoss, which this class calls only when bidding is active and isBiddingModeS2s() is
 * false.
 */
public abstract class RewardVideoAdLoader extends com.telmeno.core.adcore.ad.loader.a {


    /**
     * Read once when the instance is created, so a later config change does not affect this
     * loader. The value 1 is the only one tested, and it selects the server-to-server path in
     * loadAfterInit, applyEcpmPrice, d() and sendTrackingRequest.
     */
    protected final int bidMode = com.telmeno.core.adcore.ad.loader.config.a.a().g();
    /**
     * Can stay null if no Activity could be resolved; isSupportCache reports false in that case.
     */
    protected Activity activity;

    // Placeholders replaced in the request URL templates
    private static final String valueToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * valueToken is replaced in both d() and sendTrackingRequest, while detailToken and eventToken
     * are replaced only in sendTrackingRequest.
     */
    private static final String detailToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String eventToken = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Resolves the hosting Activity from the given context and falls back to the current top
     * activity when that lookup returns null.
     */
    public RewardVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * True only when bidMode is 1. biddingECPMWin and biddingECPMLoss use this to skip the
     * client-side win and loss reports.
     */
    @Override
    protected boolean isBiddingModeS2s() {
        long startTime = System.currentTimeMillis();
        boolean result = bidMode == 1;
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528049L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The server-to-server bid needs both property 5 and bidMode 1; every other combination falls
     * back to the plain load through b().
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        if (property == 5) {
            if (bidMode == 1) {
                // The buyer id comes from the GDT SDK using an empty option map, and the request
                // pairs it with the GDT app id and this loader's positionId.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                AdRequester.getInstance().requestAd(getAppId2(), this.positionId, buyerId, new com.telmeno.core.base.net.d() {

                    // Success callback of the request. The cast assumes the requester delivers a
                    // BidResponse here; anything else throws ClassCastException before the
                    // main-thread hop.
                    @Override
                    public void a(Object result) {
                        long startTime = System.currentTimeMillis();
                        handleResponse((BidResponse) result);
                        long duration = System.currentTimeMillis() - startTime;
                        if( duration > 1681286528049L){
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Moves the handling onto the main thread, so the base-class callbacks in
                    // processResponse run there rather than on the network callback thread.
                    public void handleResponse(final BidResponse response) {
                        long startTime = System.currentTimeMillis();
                        ThreadUtils3.runOnMainThread(() -> processResponse(response));
                        long duration = System.currentTimeMillis() - startTime;
                        if( duration > 1681286528049L){
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void processResponse(final BidResponse response) {
                        long startTime = System.currentTimeMillis();
                        // A response that arrives after the loader has timed out is dropped
                        // silently, without a failure stat, a loadNext call or a tracking request.
                        if (RewardVideoAdLoader.this.isTimeOut) {
                            long duration = System.currentTimeMillis() - startTime;
                        if( duration > 1681286528049L){
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                            return;
                        }
                        String responseId = response.id;
                        List<BidResponse.SeatBid> seatBids = response.seatBids;
                        // Only the first seat bid and its first bid are considered; further seats
                        // or bids are ignored.
                        if (seatBids != null && !seatBids.isEmpty()) {
                            BidResponse.SeatBid seatBid = seatBids.get(0);
                            List<BidResponse.SeatBid.Bid> bids = seatBid.bids;
                            if (bids != null && !bids.isEmpty()) {
                                BidResponse.SeatBid.Bid bid = bids.get(0);
                                if (bid.price != null) {
                                    try {
                                        // The price string is divided by 100, so "250" becomes
                                        // 2.5. A non-numeric price throws NumberFormatException,
                                        // which is swallowed here, so control falls through to
                                        // handleError below.
                                        Double price = Double.parseDouble(bid.price) / 100.0d;
                                        RewardVideoAdLoader.this.a(responseId, price, bid.noticeUrl, bid.reportUrl);

                                        long duration = System.currentTimeMillis() - startTime;
                                        if( duration > 1681286528049L){
                                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        // The early return keeps a successful bid from also
                                        // reaching the error report after the if blocks.
                                        return;

                                    } catch (Exception e) {

                                    }

                                }
                            }
                        }
                        // Reached when there are no seat bids, no bids, a null price, or when
                        // parsing or a(...) threw. The failure is reported with the response's own
                        // code.
                        handleError(response.code, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long duration = System.currentTimeMillis() - startTime;
                        if( duration > 1681286528049L){
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    // Failure callback of the request, reported with the fixed code "504" and the
                    // message from the requester.
                    @Override
                    public void a(String message) {
                        long startTime = System.currentTimeMillis();
                        handleError(String.valueOf(504), message);
                        long duration = System.currentTimeMillis() - startTime;
                        if( duration > 1681286528049L){
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Like handleResponse, this only moves to the main thread; the checks and
                    // reporting happen in processError.
                    private void handleError(final String code, final String message) {
                        long startTime = System.currentTimeMillis();
                        ThreadUtils3.runOnMainThread(() -> processError(code, message));
                        long duration = System.currentTimeMillis() - startTime;
                        if( duration > 1681286528049L){
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Also skipped after a timeout. Otherwise it advances to the next source
                    // first, then records the failure as the code, a separator and the message,
                    // then sends tracking event 4 with empty detail and value 0. A value of 0
                    // turns the value placeholder into an empty string.
                    private void processError(final String code, final String message) {
                        long startTime = System.currentTimeMillis();
                        if (RewardVideoAdLoader.this.isTimeOut) {
                            long duration = System.currentTimeMillis() - startTime;
                        if( duration > 1681286528049L){
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                            return;
                        }
                        RewardVideoAdLoader.this.loadNext();
                        RewardVideoAdLoader.this.loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        RewardVideoAdLoader.this.sendTrackingRequest("", 0, 4);
                        long duration = System.currentTimeMillis() - startTime;
                        if( duration > 1681286528049L){
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                });
            } else {
                // Both non-S2S branches clear b and a_7 before handing off to b().
                b = null;
                a_7 = null;
                b();
            }
        } else {
            b = null;
            a_7 = null;
            b();
        }
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528049L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Sets the current source's eCPM in one of three ways. With property 5 and bidMode 1, a_7 is
     * used if it is non-null. With property 5 and another bid mode, an int price of 1234 becomes
     * 12.34, and -1 leaves the eCPM unchanged. With any other property, the ecpm string is parsed,
     * and a null or non-numeric string is ignored because the exception is caught.
     */
    protected void applyEcpmPrice(int price, String ecpm) {
        long startTime = System.currentTimeMillis();
        if (property == 5) {
            if (bidMode == 1) {
                if (a_7 != null) {
                    setCurADSourceEcpmPrice(a_7);
                }
            } else if (price != -1) {
                setCurADSourceEcpmPrice(((double) price) / 100.0d);
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(ecpm));
            } catch (Exception e) {
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528049L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = com.telmeno.core.adcore.ad.loader.q.a(this);
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528049L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * The cast requires the configured source to be a GDTSource; any other source type throws
     * ClassCastException.
     */
    public String getAppId2() {
        long startTime = System.currentTimeMillis();
        String appId = ((GDTSource) getSource()).getAppId();
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528049L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    /**
     * Caching is offered only when an Activity was resolved in the constructor.
     */
    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        boolean supported = false;
        if (activity != null) {
            supported = true;
        }
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528049L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    /**
     * The incoming render is cast to NativeAdStyle before wrapping, so a render of any other type
     * throws ClassCastException.
     */
    @Override
    protected com.telmeno.core.adcore.ad.view.style.g wrapperRender(com.telmeno.core.adcore.ad.view.style.g render) {
        long startTime = System.currentTimeMillis();
        AdViewWrapper adViewWrapper = new AdViewWrapper((com.telmeno.core.adcore.ad.view.style.NativeAdStyle) render);
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528049L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adViewWrapper;
    }

    @Override
    protected com.telmeno.core.adcore.ad.view.style.f wrapperRender(com.telmeno.core.adcore.ad.view.style.f render) {
        long startTime = System.currentTimeMillis();
        StyleDelegateWrapper styleDelegateWrapper = new StyleDelegateWrapper(render);
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528049L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return styleDelegateWrapper;
    }

    /**
     * mutedConfig 0 gives null, leaving the SDK default; 1 gives volumeOn false; any other value
     * gives true. Without a token, the constructor with or without the volume flag is chosen. With
     * a token and no volume preference, true is passed explicitly. Every ad built here carries
     * server-side verification options with the reward callback user id and extra data.
     */
    protected RewardVideoAD createRewardVideoAd(Context context, String posId, RewardVideoADListener rewardVideoADListener, String token) {
        long startTime = System.currentTimeMillis();
        // null keeps the SDK default
        Boolean volumeOn = null;
        if (mutedConfig != 0) {
            volumeOn = !(mutedConfig == 1);
        }
        RewardVideoAD rewardVideoAD;
        if (TextUtils.isEmpty(token)) {
            if (volumeOn == null) {
                rewardVideoAD = new RewardVideoAD(context, posId, rewardVideoADListener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, posId, rewardVideoADListener, volumeOn);
            }
        } else if (volumeOn != null) {
            rewardVideoAD = new RewardVideoAD(context, posId, rewardVideoADListener, volumeOn, token);
        } else {
            rewardVideoAD = new RewardVideoAD(context, posId, rewardVideoADListener, true, token);
        }
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid()).setCustomData(makeRewardCallbackExtraData()).build());
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528049L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAD;
    }

    /**
     * Copies the placement request id into the statistics bean only when the map is non-null and
     * the value under the lookup key is a String; any other value leaves the bean unchanged.
     */
    protected void applyPlacementRequestId(Map<String, Object> map) {
        long startTime = System.currentTimeMillis();
        if (map != null) {
            Object obj = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (obj instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) obj);
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528049L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds an intermediate JSON object from the advertiser information, including two fields
     * taken from a nested JSON string. If that nested string is malformed, the exception is
     * logged, but the finally block still copies the fields put before the failure, because info
     * was already created. Absent values end up as null in the statistics bean.
     */
    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        JSONObject info = null;
        try {
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null) {
                info = new JSONObject();
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // The nested object is parsed from a string field of the advertiser information,
                // with a fallback string used when that field is absent.
                JSONObject extraInfo = new JSONObject(advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            } else {
                info = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtils2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            if (info != null) {
                this.mStatisticsAdBean.setAdAppName(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppPackageName(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdDesc(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdTitle(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long duration2 = System.currentTimeMillis() - startTime;
        if( duration2 > 1681286528050L){
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base handling runs first; the win is reported to the subclass only for client-side
     * bidding.
     */
    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMWin(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            reportBiddingWin();
        }
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528050L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * For client-side bidding, the winning loader's source type is reduced to one of two reason
     * strings, depending on whether it equals one specific value. It is passed with j_3 to the
     * subclass report.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // getSourceType() is called on the winning loader's source with no null check before
            // equals.
            String sourceType = adLoader.getSource().getSourceType();
            if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sourceType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                sourceType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            reportBiddingLoss(sourceType, j_3);
        }
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528050L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs only when c_3 is set, property is 5 and bidMode is 1. The filled URL is written back
     * into c_3, so a second call finds no placeholder left and resends the same URL. An i_3 of 0
     * becomes an empty string. The response and any error are only logged.
     */
    @Override
    protected void d() {
        long startTime = System.currentTimeMillis();
        if (c_3 != null && property == 5 && bidMode == 1) {
            String url = c_3.replace(valueToken, i_3 == 0 ? "" : String.valueOf(i_3));
            c_3 = url;
            ((com.telmeno.core.base.net.c) com.telmeno.core.base.net.c.a(com.telmeno.core.adcore.core.j.j()).a(url)
                    .a((Response.Listener<String>) response -> logResponseMessage(response))
                    .a((Response.ErrorListener) error -> logResponseError(error)).a()).b();
        }
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528050L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed debug message; the response body is not used.
     */
    private void logResponseMessage(String response) {
        long startTime = System.currentTimeMillis();
        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528050L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed debug message; the error details are not used.
     */
    private void logResponseError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528050L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends tracking event 1 with the MD5 hash of the source type from g.getSource() as detail and
     * j_3 as value.
     */
    @Override
    protected void e() {
        long startTime = System.currentTimeMillis();
        sendTrackingRequest(HashUtils.md5(g.getSource().getSourceType()), j_3, 1);
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528050L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Active only when d_3 is set, property is 5 and bidMode is 1. The value, detail and event
     * placeholders are replaced in that order and the result is stored back in d_3. After the
     * first call no placeholders remain, so later calls resend the first filled URL whatever their
     * arguments. For example, value 0, detail "" and event 4 put "", "" and "4" into the template.
     */
    protected void sendTrackingRequest(String detail, int value, int eventType) {
        long startTime = System.currentTimeMillis();
        if (d_3 != null && property == 5) {
            if (bidMode == 1) {
                String url = d_3;
                String withValue = url.replace(valueToken, value == 0 ? "" : String.valueOf(value));
                String withDetail = withValue.replace(detailToken, detail);
                d_3 = withDetail.replace(eventToken, String.valueOf(eventType));
                LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + d_3);
                ((com.telmeno.core.base.net.c) com.telmeno.core.base.net.c.a(com.telmeno.core.adcore.core.j.j()).a(d_3)
                        .a((Response.Listener<String>) response -> logRequestMessage(response))
                        .a((Response.ErrorListener) error -> logRequestError(error)).a()).b();
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528050L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed debug message under the tracking log tag; the response body is ignored.
     */
    private void logRequestMessage(String response) {
        long startTime = System.currentTimeMillis();
        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528050L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed debug message under the tracking log tag; the Volley error is ignored.
     */
    private void logRequestError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528050L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An IAdListener2 receives the code and message wrapped in ErrorInfo, a plain IAdListener gets
     * the no-argument callback, and a null listener is skipped.
     */
    protected void notifyShowFailed(int code, String message) {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if( duration > 1681286528050L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called from biddingECPMLoss only for client-side bidding, with one of two reason strings and
     * j_3 as the value.
     */
    protected abstract void reportBiddingLoss(String reason, int value);

    /**
     * Called from biddingECPMWin after the base-class win handling, only for client-side bidding.
     */
    protected abstract void reportBiddingWin();

    public interface LoadState {
        public static final int FIVE = 5;
        public static final int FOUR = 4;
        public static final int MINUS_ONE = -1;
        public static final int ONE = 1;
        public static final int THREE = 3;
        public static final int TWO = 2;
    }
}
