/*
 * Loads ads through the TTAdSdk ad library on top of BaseAdLoader and adds a server-to-server
 * bidding path. In bidding mode, loadAfterInit sends the subclass's bid token through
 * S2SRequestClient. The returned adm goes into bidAdm, and the price and notice-URL lists go to
 * handleBidResult; outside bidding mode loadAd runs directly. applyBidPrice can first write the
 * price into bidAdm, and buildAdSlot then attaches bidAdm to the AdSlot with withBid. Win and loss
 * notice URLs, held by the base class as JSON array strings, are fired with NetRequest, and load
 * failures go through the main thread to loadNext.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.loader.config.PolicyConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.SdkContextHolder;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.csjcore.bidding.entry.S2SResultResponse;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @describe 穿山甲广告加载基类，支持 S2S 竞价
 */
public abstract class CsjBiddingAdLoader extends BaseAdLoader {
    /**
     * Read only by buildAdSlot, where true adds supportRenderControl to the slot; nothing in this
     * class assigns it, so it starts as false.
     */
    protected boolean renderControlEnabled;
    /**
     * Ad markup from the latest S2S bid response, assigned in handleS2SResult. It is null until a
     * response arrives, and applyBidPrice calls replace on it, so that method needs a response
     * handled first.
     */
    protected String bidAdm;

    /**
     * All arguments go unchanged to BaseAdLoader; this class adds no setup of its own.
     */
    protected CsjBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {

        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * @describe 将竞价价格替换进 adm 后继续处理
     */
    @Override
    protected void applyBidPrice() {
        long startTime = System.currentTimeMillis();
        // Worked example: a biddingEcpm of 150000 gives 150000 / 1000.0 / 100.0 = 1.5, which
        // String.valueOf turns into "1.5". The 1000.0 literal makes the division floating-point,
        // so fractions are kept rather than truncated.
        double cost = biddingEcpm / 1000.0 / 100.0;
        // When the policy flag disables replacement, bidAdm keeps its placeholder and only a log
        // line is written.
        if (!PolicyConfig.getInstance().isAdmPriceReplaceDisabled()) {
            // String.replace swaps every occurrence of the placeholder token in the markup for the
            // price text, not only the first one.
            bidAdm = bidAdm.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(cost));
            DebugLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cost +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            DebugLog.debug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The base-class step runs in both branches, after any substitution, so it sees the final
        // bidAdm.
        super.applyBidPrice();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528020L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @describe 构建穿山甲广告请求的 AdSlot
     */
    protected AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        // Screen size is the default accepted image size; the splash branch below may override it
        // with the container size.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        // The slot requests one ad for positionId, with deep links, user id, media extra and
        // vertical orientation. configureAdSlot runs after these defaults, so an override can
        // change any of them.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId)
                .setSupportDeepLink(true);
        // 是否支持DeepLink
        builder.setAdCount(1) // 广告数量
                // 指定宽高
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setUserID(makeRewardCallbackUserid()) // 用户id
                .setMediaExtra(makeRewardCallbackExtraData())
                // 扩展字段
                .setOrientation(TTAdConstant.VERTICAL);
        // 期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
        configureAdSlot(builder);

        // Render control is added only when the flag is set; otherwise the builder keeps its
        // default.
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }

        // The bid markup is attached only when non-empty, so non-bidding loads (bidAdm null or "")
        // build a plain slot.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        // Only splash loads with params present use the banner container's size.
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();
                // A container that has not been laid out yet reports 0 for width or height. In
                // that case the screen size is set again, so a 0 size never reaches the builder.
                if (containerWidth > 0 && containerHeight > 0) {
                    builder.setImageAcceptedSize(containerWidth, containerHeight);
                } else {
                    // 容器尚未测量时退回屏幕尺寸
                    int width = ScreenUtils.getAppScreenWidth();
                    int height = ScreenUtils.getAppScreenHeight();
                    builder.setImageAcceptedSize(width, height);
                }
            }
        }

        AdSlot slot = builder.build();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528020L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    /**
     * @describe 按配置设置 primeRit 与加载序号
     */
    protected void configureAdSlot(AdSlot.Builder builder) {
        long startTime = System.currentTimeMillis();
        // Under the prime-rit policy the base-class values targetCSJPrimeId and randomCsjSeqId go
        // on the builder. Otherwise the builder is left as is and only a log is written.
        if (PolicyConfig.getInstance().isPrimeRitEnabled()) {
            DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetCSJPrimeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        } else {
            DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528020L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected TTAdNative createAdNative() {
        long startTime = System.currentTimeMillis();
        // Each call asks the SDK's ad manager for a new TTAdNative bound to this loader's context.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528020L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adNative;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528020L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so callers treat every loader of this type as able to report an eCPM.
        return true;
    }

    @Override
    protected void loadBiddingUrls() {
        long startTime = System.currentTimeMillis();

        // Win notices are sent only in bidding mode and only when handleBidResult has stored a URL
        // list.
        if (winNoticeUrls != null && isBiddingMode()) {
            // winNoticeUrls holds a JSON array string, as written by handleBidResult. parseArray
            // can yield null, so the result is checked before looping.
            List<String> bidUrls = JSON.parseArray(winNoticeUrls, String.class);
            if (bidUrls != null){
                for (String url : bidUrls) {
                    // One independent request per URL; onBidSuccess and onBidFailure only log, so
                    // a failed notice is not retried.
                    NetRequest.requestBuilder(SdkContextHolder.getApplication()).url(url)
                            .success(this::onBidSuccess)
                            .fail(this::onBidFailure)
                            .build()
                            .request();
                }
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onBidSuccess(String response) {
        long startTime = System.currentTimeMillis();
        DebugLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onBidFailure(VolleyError error) {
        long startTime = System.currentTimeMillis();
        DebugLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendNoticeUrls() {
        long startTime = System.currentTimeMillis();

        // Loss notices need both bidding mode and a stored loss-URL list.
        if (lossNoticeUrls != null && isBiddingMode()) {
            // 按胜出广告源类型确定渠道标识
            String renderName = "";
            if (winnerLoader != null) {
                // The winning loader's source type picks one fixed channel name. Comparison is
                // exact and case-sensitive.
                String sourceType = winnerLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    renderName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    renderName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    renderName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    renderName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    renderName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    renderName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            List<String> cpmUrls = JSON.parseArray(lossNoticeUrls, String.class);
            if (cpmUrls != null){
                for (String cpmNoticeUrl : cpmUrls) {
                    // Each URL gets three substitutions in order: one placeholder becomes a fixed
                    // value, one becomes winnerPrice, and one becomes renderName. Every occurrence
                    // of each placeholder is replaced.
                    String cpmNoticeUrlsUrl = cpmNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winnerPrice)).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), renderName);
                    DebugLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(winnerPrice) + StringDecoder.decode(new byte[]{}, new byte[]{}) + renderName);
                    // Fired once per loss URL; the callbacks only log.
                    NetRequest.requestBuilder(SdkContextHolder.getApplication()).url(cpmNoticeUrlsUrl).success(this::onNoticeSuccess).fail(this::onNoticeFailure).build().request();
                }
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onNoticeSuccess(String response) {
        long startTime = System.currentTimeMillis();
        DebugLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onNoticeFailure(VolleyError error) {
        long startTime = System.currentTimeMillis();
        DebugLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        long startTime = System.currentTimeMillis();
        // The base-class handling runs before any loss callbacks are sent.
        super.biddingS2sHadLoadGetNoAD();

        // Unlike sendNoticeUrls, this method does not check bidding mode or a null list before
        // parsing. The cpmUrls null check is the only guard.
        List<String> cpmUrls = JSON.parseArray(lossNoticeUrls, String.class);
        if (cpmUrls != null){
            for (String cpmNoticeUrl : cpmUrls) {
                // Only one placeholder is replaced here, with a fixed value; no price or channel
                // name is added for this no-ad case.
                String callbackUrl = cpmNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                DebugLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + callbackUrl);
                NetRequest.requestBuilder(SdkContextHolder.getApplication()).url(callbackUrl).success(this::onCallbackSuccess).fail(this::onCallbackFailure).build().request();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @describe 无广告通知地址请求成功
     */
    private void onCallbackSuccess(String response) {
        long startTime = System.currentTimeMillis();
        DebugLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @describe 无广告通知地址请求失败
     */
    private void onCallbackFailure(VolleyError error) {
        long startTime = System.currentTimeMillis();
        DebugLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();

        // Bidding mode asks the S2S service for an ad first; all other loads call loadAd at once.
        if (isBiddingMode()) {
            // Without a bid token, the load fails at once with code 504 and no network request is
            // made.
            if (TextUtils.isEmpty(getBidToken())) {
                handleLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286528021L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // The request is asynchronous; both outcomes end in handleBidResult or
            // handleLoadFailure on the main thread.
            S2SRequestClient.getInstance().requestS2S(getBidToken(), sceneAdId, positionId, new NetCallback<S2SResultResponse>() {
                @Override
                public void onSuccess(S2SResultResponse response) {
                    long startTime = System.currentTimeMillis();

                    dispatchResponse(response);

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1681286528020L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void dispatchResponse(S2SResultResponse response) {
                    long startTime = System.currentTimeMillis();

                    // The result is handed to the main thread so that handleS2SResult, and the
                    // base-class state it touches, run there.
                    ThreadUtils3.runOnMainThread(()->{handleS2SResult(response);});

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1681286528020L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }


                // If the load already timed out, a late response is dropped so that it cannot
                // report a result for a position that has moved on.
                private void handleS2SResult(S2SResultResponse response) {
                    long startTime = System.currentTimeMillis();
                    // 请求超时处理
                    if (isTimeOut) {

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1681286528020L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }

                    // bidAdm is overwritten even when the response has no adm, so an empty or null
                    // adm clears any earlier markup.
                    bidAdm = response.adm;
                    if (!TextUtils.isEmpty(bidAdm)) {
                        try {
                            // A null price throws NullPointerException and a non-numeric one
                            // throws NumberFormatException. The catch below sends both, and any
                            // exception from handleBidResult, to the failure path.
                            Double price = Double.parseDouble(response.price);
                            List<String> winNoticeUrl = response.winNoticeUrl;
                            List<String> lossNoticeUrl = response.lossNoticeUrl;

                            // The URL lists are turned back into JSON strings because the base
                            // class stores them that way. loadBiddingUrls and sendNoticeUrls later
                            // parse them back with parseArray.
                            handleBidResult(bidAdm, price, JSON.toJSONString(winNoticeUrl), JSON.toJSONString(lossNoticeUrl));

                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1681286528020L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } catch (Exception e) {
                            // 价格解析或结果处理失败时按加载失败处理
                        }
                    }

                    // 获取错误信息并处理
                    String statusCode = response.statusCode;
                    // Status code and description come from the same response. An empty
                    // description is replaced with a fixed default text, while a null statusCode
                    // is passed on as is.
                    String desc = response.desc;
                    if (TextUtils.isEmpty(desc)) {
                        desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    handleLoadFailure(statusCode, desc);

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1681286528020L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String error) {
                    long startTime = System.currentTimeMillis();
                    // Any transport failure is reported with code 504 and the error text from
                    // NetCallback.
                    handleLoadFailure(String.valueOf(504), error);

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1681286528020L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Non-bidding path: the SDK load starts right away, with no token or S2S step.
            loadAd();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every failure path posts to the main thread, whether the caller is the token check, the S2S
     * callback or the result handler.
     */
    private void handleLoadFailure(final String code, final String message) {
        long startTime = System.currentTimeMillis();
        // 加载失败处理
        ThreadUtils3.runOnMainThread(() -> processLoadFailure(code, message));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void processLoadFailure(String code, String message) {
        long startTime = System.currentTimeMillis();

        // After a timeout, the failure is ignored, so loadNext and the loss notices are not
        // triggered a second time.
        if (isTimeOut) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286528021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The order is fixed: move on to the next source first, then record the stat as code,
        // separator and message (for example "504" plus the error text), then send loss notices.
        loadNext();
        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        sendNoticeUrls();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @describe 从附加信息中取出请求 id 写入统计数据
     */
    protected void bindRequestIds(Map<String, Object> map) {
        long startTime = System.currentTimeMillis();

        // A null map, or a non-String value under the key, leaves the statistics unchanged.
        if (map != null) {
            Object reqId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (reqId instanceof String) {
                // The same id is written as both the SDK request id and the placement request id.
                mStatisticsAdBean.setCsjRequestId((String) reqId);
                mStatisticsAdBean.setPlacementRequestId((String) reqId);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        JSONObject json = null;
        try {
            // A value that is not a JSONObject throws ClassCastException, which the Throwable
            // catch below handles like a parse error.
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null && advertisersInformation.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The nested value is itself a JSON string and is parsed into a new object. Two
                // top-level fields are then copied into it, and optString with null drops absent
                // ones.
                json = new JSONObject(advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            } else {
                json = null;
            }
        } catch (Throwable e) {
            // On failure, a log is written and, if a subclass supplies an ad instance, its class
            // name is recorded for the statistics.
            DebugLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getAdInstance returns null unless a subclass overrides it, so by default no class
            // name is recorded.
            if (getAdInstance() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdInstance().getClass().getName());
            }
        } finally {
            // Because this runs in finally, fields are copied whenever json was built, including
            // when a later put threw. A null json leaves the statistics untouched.
            if (json != null) {
                mStatisticsAdBean.setAdAppName(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @describe 返回具体的广告对象，默认为空
     */
    protected Object getAdInstance() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Default for loaders without a single ad object; subclasses override it so
        // setAdvertisersEvent can record the class name.
        return null;
    }

    /**
     * @describe 获取竞价 token
     */
    protected abstract String getBidToken();
}
