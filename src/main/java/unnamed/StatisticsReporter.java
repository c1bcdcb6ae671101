/*
 * Builds analytics events for an ad SDK and hands them to StatisticsController, with a few event
 * names also forwarded to ThirdPartyStatistics. Each public report method turns a
 * StatisticsAdBean, AdStatBean or StatisticsBean into an org.json JSONObject. It does this through
 * the shared helpers putPositionInfo, putAdDetails, putLimitInfo and putEventData, then calls
 * postEventUpload or postEvent on a lazily created singleton. Both post paths run buildEventJson,
 * which starts from a copy of the device and app parameters gathered once by buildBaseParams, adds
 * network type, city and a timestamp, and merges in the event's own properties. reportAdRequest
 * also filters uploads through matchErrorCode and the static codeMessages table. The singleton,
 * and so baseParams, is created on the first report, which needs AdCoreSdk's application already
 * available.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.GlobalAdConfig;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsBean;
import com.telmeno.core.adcore.core.AdCoreSdk;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.SystemInfoUtils;
import com.telmeno.core.sensorsdata.SensorsDataHelper;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only a private constructor and static entry points. Its only instance state is baseParams,
 * so every report shares one unmodifiable snapshot of device data taken on first use.
 */
public class StatisticsReporter {

    /**
     * Tag for the formatted JSON debug dumps in reportAdRequest and buildEventJson. It is public
     * and non-final, so any caller can replace it and change the tag those logs are filed under.
     */
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Maps an ad error code to the messages that count as a known error for that code, and is read
     * only by matchErrorCode. A value is either one message or several joined by a separator that
     * matchErrorCode splits on. The map is filled once in the static block and never written
     * afterwards.
     */
    private static final Map<Integer, String> codeMessages = new HashMap<>();

    static {
        // Keys are int error codes boxed to Integer, matching the int that matchErrorCode
        // receives. Putting the same code twice keeps only the last value, so a code that needs
        // several messages must list them in one separator-joined value.
        codeMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(200, "");
    }

    /**
     * Built once, during field initialization, and that happens inside the holder's class
     * initialization on the first getInstance call. buildEventJson copies this map into a fresh
     * JSONObject for each event, so per-event puts never touch it. Values such as app version or
     * screen size are therefore a snapshot from that first call.
     */
    private final Map<String, Object> baseParams = buildBaseParams();

    /**
     * Initialization-on-demand holder: the JVM initializes this nested class, and so builds
     * INSTANCE, only when getInstance first reads it. Class initialization is serialized, so
     * concurrent first calls still create exactly one reporter without explicit locking.
     */
    private static class InstanceHolder {
        private static final StatisticsReporter INSTANCE = new StatisticsReporter();
    }

    /**
     * Private, so outside code reaches the reporter only through the static report methods, and
     * each of them fetches the singleton here right before posting.
     */
    private static StatisticsReporter getInstance() {
        long start = System.currentTimeMillis();
        long start1 = System.currentTimeMillis();
        StatisticsReporter report = InstanceHolder.INSTANCE;
        long time1 = System.currentTimeMillis() - start1;
        if (time1 > 1681286526310L) {
            System.out.println(time1 + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return report;
    }

    /**
     * Private so that the holder's instance stays the only one; all setup happens in the
     * baseParams field initializer.
     */
    private StatisticsReporter() {
    }

    /**
     * Delegates to SystemInfoUtils.getSystemInfo and returns its result unchanged; nothing in this
     * class adds that text to baseParams or to any event.
     */
    public static String getSystemInfo() {
        long start = System.currentTimeMillis();
        String systemInfo = SystemInfoUtils.getSystemInfo();
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return systemInfo;
    }


    //region 上报事件
    public static void reportStatBean(StatisticsBean statisticsBean) {
        long start = System.currentTimeMillis();
        // Serializes the bean with fastjson, letting JsonFieldFilter, built from the bean's
        // runtime class, decide which properties appear, with no extra serializer features. The
        // text is then parsed back into an org.json JSONObject, because postEventUpload and
        // buildEventJson work on that type. A null bean throws NullPointerException at getClass
        // before anything is posted.
        String logInfo = JSON.toJSONString(statisticsBean, new JsonFieldFilter(statisticsBean.getClass()), new SerializerFeature[0]);
        try {
            // If the fastjson text cannot be parsed, the JSONException is only printed and no
            // event is posted for this bean.
            JSONObject jsonObject = new JSONObject(logInfo);
            getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    public static void reportAdBean(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 广告信息上报
     */
    public static void reportAdInfo(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        // Sends a small event with the ad position id, session id, the global config stat value
        // and the SDK statistics tag, plus any extra event data from the bean. It does not use
        // putPositionInfo or putAdDetails, so no other position or ad detail fields are included.
        // A null bean throws at the first getter.
        JSONObject basicInfo = new JSONObject();
        try {
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), GlobalAdConfig.getInstance().getConfigStatValue());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreSdk.getParams().getStatisticsTag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException above only stops the remaining puts; the partly filled object is still
        // merged and posted here.
        putEventData(basicInfo, bean);
        getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Reports the strategy a position resolved to. The body holds the position fields from
     * putPositionInfo, strategy and module ids, the config result code and message, request start
     * and finish times and duration, the session id and the limit data. The bean must be non-null,
     * since nothing here checks it.
     */
    public static void reportAdStrategy(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        JSONObject basicInfo = new JSONObject();
        try {
            // putPositionInfo catches its own JSONException, so a failure inside it does not stop
            // the strategy puts that follow.
            putPositionInfo(bean, basicInfo);
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            // Addition Info
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getConfigResultCode());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getConfigResultMessage());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            // Limit Information
            putLimitInfo(basicInfo, bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        putEventData(basicInfo, bean); // 设置延长数据
        // The post is outside the try, so the event is still sent when a put above threw and left
        // later keys out.
        getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Reports one cache decision. The cached candidate and the current placement are written side
     * by side with their ids, ecpm and priority, together with the caller's spareTake, cacheNum
     * and pricerTake. The post sits inside the try, unlike in reportAdStrategy, so a JSONException
     * from any put skips the upload entirely. There is no null guard on bean.
     */
    public static void reportAdCacheDetail(StatisticsAdBean bean, long spareTake, long cacheNum, long pricerTake) {
        long start = System.currentTimeMillis();
        JSONObject basicInfo = new JSONObject();
        try {
            putPositionInfo(bean, basicInfo);
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());

            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());

            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpmReveal());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillCount());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPriority());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWeight());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStratifyBestWaiting());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), spareTake);
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheNum);
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pricerTake);
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isUseLocalStg());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePlacementId());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCacheSourceId());
            // -1 marks a cached placement with no ecpm, and the key is then left out instead of
            // being sent as -1. For example, getCachePlacementEcpm() returning -1 leaves the key
            // absent, while 0 or 30 is written.
            if (bean.getCachePlacementEcpm() != -1) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePlacementEcpm());
            }
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePlacementPriority());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentPlacementId());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentSourceId());
            // The same -1 rule applies to the current placement's ecpm: -1 omits the key and every
            // other value is written.
            if (bean.getCurrentPlacementEcpm() != -1) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentPlacementEcpm());
            }
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentPlacementPriority());
            // Only positive cache durations are written; 0 and negative values leave the key out.
            if (bean.getCacheTake() > 0) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCacheTake());
            }
            // Limit Information
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitType());
            // Each optional limit field is written only when present: the strategy text when
            // non-empty, and each list when non-null with at least one element. putLimitInfo below
            // applies the same checks.
            if (!TextUtils.isEmpty(bean.getLimitStg())) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitStg());
            }
            if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitAdId());
            }
            if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitPlatform());
            }
            if (!TextUtils.isEmpty(bean.getMSessionId())) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMSessionId());
            }
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPreloadType());
            // putLimitInfo runs after the direct limit puts. JSONObject.put replaces an existing
            // value under the same key, so any key it writes again simply takes the same bean
            // value.
            putLimitInfo(basicInfo, bean);
            // Extra event data is merged after every field above has been written.
            putEventData(basicInfo, bean);
            getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Adds the bean's limit strategy, limited ad ids and limited platforms, each only when set:
     * the strategy when TextUtils.isEmpty is false, and the lists when non-null and non-empty.
     * applyPositionConfig is the method here that fills these on the bean. JSONException is thrown
     * to the caller, so the caller's try decides whether the event is still posted.
     */
    private static void putLimitInfo(JSONObject basicInfo, StatisticsAdBean bean) throws JSONException {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(bean.getLimitStg())) {
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitStg());
        }
        if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitAdId());
        }
        if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitPlatform());
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Decides whether an error counts as known. If the code is absent from codeMessages, the
     * result is false, and an empty stored message matches any errorMsg. A stored message
     * containing the separator is split, and the result is true only if one part equals errorMsg
     * exactly. Otherwise the result is a plain case-sensitive equals. Example: stored A,
     * separator, B with errorMsg B gives true, and C falls through to false. A null errorMsg
     * matches only an empty stored message.
     */
    private static boolean matchErrorCode(int errorCode, String errorMsg) {
        long start = System.currentTimeMillis();
        if (codeMessages.containsKey(errorCode)) {
            // 存在code,消息内容为空则全部忽略
            String messages = codeMessages.get(errorCode);
            if (TextUtils.isEmpty(messages)) {
                long time = System.currentTimeMillis() - start;
                if (time > 1681286526311L) {
                    System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                return true;
            } else if (messages != null) {
                if (messages.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // String.split treats its argument as a regular expression while contains
                    // tests it literally, so a separator with regex meaning would split
                    // differently from how it was detected.
                    final String[] split = messages.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (String message : split) {
                        if (message.equals(errorMsg)) {
                            long time = System.currentTimeMillis() - start;
                            if (time > 1681286526311L) {
                                System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                            return true;
                        }
                    }
                } else {
                    boolean equals = messages.equals(errorMsg);
                    long time = System.currentTimeMillis() - start;
                    if (time > 1681286526311L) {
                        System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    return equals;
                }
            }
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return false;
    }

    /**
     * Merges the bean's extra event data into basicInfo through SensorsDataHelper.mergeJSONObject,
     * and does nothing when the bean has none. Every ad report here that builds a body calls it
     * after its own puts.
     */
    private static void putEventData(JSONObject basicInfo, StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        if (bean.getEventDataJsonObject() != null) {
            SensorsDataHelper.mergeJSONObject(bean.getEventDataJsonObject(), basicInfo);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * A null bean returns at once. If the bean is not marked for source request upload, nothing is
     * posted, and debug builds only log the would-be body. For a bean whose strategy type equals
     * one fixed value, a priority other than one fixed value is posted only when matchErrorCode
     * recognises the code and message, and an unrecognised one is just logged in debug. A matching
     * priority logs an info line and posts. Any other strategy type posts without filtering.
     */
    public static void reportAdRequest(StatisticsAdBean bean, int errorCode, String errorMsg) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1681286526311L) {
                System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        if (!bean.isSourceRequestUpload()) {
            if (AdCoreSdk.isDebug()) {
                try {
                    // The debug body is built like the uploaded one further down, from
                    // putAdDetails, error code and message, request times and any positive S2S
                    // durations. It is wrapped in an outer object with one fixed pair and goes
                    // only to DebugLog, never to StatisticsController.
                    JSONObject basicInfo = new JSONObject();
                    putAdDetails(bean, basicInfo);
                    basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
                    basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
                    basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
                    basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
                    basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
                    // S2S price and material durations are written only when positive, so 0 means
                    // that phase did not take place and the key stays absent.
                    if (bean.getS2SRequestPriceTake() > 0) {
                        basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
                    }
                    if (bean.getS2SRequestMaterialTake() > 0) {
                        basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
                    DebugLog.debug(logTag, JsonUtils.formatJson(jsonObject.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            long time = System.currentTimeMillis() - start;
            if (time > 1681286526311L) {
                System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }

        // getStgType is dereferenced directly, so a bean that gets this far must have a non-null
        // strategy type, or equals throws NullPointerException.
        String stgType = bean.getStgType();
        if (stgType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The fixed value is the receiver of equals, so a null priority just counts as
            // different and goes on to the error-code filter.
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bean.getPriority())) {
                // A matched, known error is the case that continues to the upload below, while an
                // unmatched one returns after the optional debug log.
                if (!matchErrorCode(errorCode, errorMsg)) {
                    if (AdCoreSdk.isDebug()) {
                        try {
                            JSONObject basicInfo = new JSONObject();
                            putAdDetails(bean, basicInfo);
                            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
                            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
                            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
                            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
                            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
                            if (bean.getS2SRequestPriceTake() > 0) {
                                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
                            }
                            if (bean.getS2SRequestMaterialTake() > 0) {
                                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
                            }
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
                            DebugLog.debug(logTag, JsonUtils.formatJson(jsonObject.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    long time = System.currentTimeMillis() - start;
                    if (time > 1681286526311L) {
                        System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    return;
                }
            } else {
                DebugLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // The posted body repeats the debug layout and adds extra event data. The post is inside
        // the try, so a JSONException here cancels the upload.
        JSONObject basicInfo = new JSONObject();
        try {
            putAdDetails(bean, basicInfo);
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            if (bean.getS2SRequestPriceTake() > 0) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
            }
            if (bean.getS2SRequestMaterialTake() > 0) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
            }
            putEventData(basicInfo, bean);
            getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Posts the outcome of a load, made of position and ad details, request times and duration,
     * and resultCode. A null bean only logs a warning. Otherwise a debug line naming the placement
     * id is logged before the body is built.
     */
    public static void reportAdResult(StatisticsAdBean bean, int resultCode) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            DebugLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time = System.currentTimeMillis() - start;
            if (time > 1681286526311L) {
                System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        DebugLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject basicInfo = new JSONObject();
        try {
            putAdDetails(bean, basicInfo);
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            // resultCode is sent as decimal text, for example 200 becomes "200", not as the JSON
            // number used for error codes in reportAdRequest.
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(resultCode));
            putEventData(basicInfo, bean);
            getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Posts request timing only: the full ad details plus start and finish times and the duration,
     * then extra event data. A null bean is ignored.
     */
    public static void reportAdRequestTime(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1681286526311L) {
                System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        JSONObject basicInfo = new JSONObject();
        try {
            putAdDetails(bean, basicInfo);
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            putEventData(basicInfo, bean);
            getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Builds the same body as reportAdRequestTime and adds count, which comes from the caller
     * rather than the bean.
     */
    public static void reportAdRequestCount(StatisticsAdBean bean, int count) { // 请求次数上报
        long start = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1681286526311L) {
                System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        JSONObject basicInfo = new JSONObject();
        try {
            putAdDetails(bean, basicInfo);
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
            putEventData(basicInfo, bean);
            getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Posts an impression result: ad details, result, and the error message, show info and cache
     * pool text each only when non-empty. It also carries impression type and order, request
     * times, the pool position and pool ecpm when set, and today's and total impression counts.
     */
    public static void reportAdImpression(StatisticsAdBean bean, String adShowInfo, int result, String errorMessage) { // 曝光结果上报
        long start = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1681286526311L) {
                System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        JSONObject basicInfo = new JSONObject();
        try {
            putAdDetails(bean, basicInfo);
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            if (!TextUtils.isEmpty(errorMessage)) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
            }
            if (!TextUtils.isEmpty(adShowInfo)) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adShowInfo);
            }
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePoolStrWhenAdShow());
            }
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionType());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionOrder());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            // The pool position id is checked only against null, so an empty string is still
            // written.
            if (bean.getAdpoolAdposId() != null) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            // -1.0 marks an absent pool ecpm; every other value, 0.0 included, is written.
            if (bean.getAdPoolCachePlacementEcpm() != -1.0) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPoolCachePlacementEcpm());
            }
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTodayImpTimes());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTotalImpTimes());
            putEventData(basicInfo, bean);
            getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Detailed impression report. Like reportAdImpression, but msg is always put, and it adds both
     * impression durations plus the session id and extra of the separate AdStatBean when one is
     * given. Success and failure share this body but go to two different event names. A null bean
     * is ignored.
     */
    public static void reportAdImpressionDetail(StatisticsAdBean bean, AdStatBean adBean, int resultCode, String msg) { // 广告曝光结果上报
        long start = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1681286526311L) {
                System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        JSONObject basicInfo = new JSONObject();
        try {
            putAdDetails(bean, basicInfo);
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultCode);
            // Android's JSONObject.put removes the mapping when the value is null, so a null msg
            // leaves this key out of the body.
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePoolStrWhenAdShow());
            }
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionType());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionOrder());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdImpressionTake());
            if (bean.getAdPoolCachePlacementEcpm() != -1.0) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPoolCachePlacementEcpm());
            }
            // getAdImpressingTake and getAdImpressionTake are two separate getters. This one is
            // written only when positive, while the one above is always written.
            long adImpressionTake = bean.getAdImpressingTake();
            if (adImpressionTake > 0) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImpressionTake);
            }
            // adBean is optional. When it is null, or its session id is empty and its extra null,
            // these keys are left out.
            if (adBean != null) {
                if (!TextUtils.isEmpty(adBean.getSessionId())) {
                    basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
                }
                if (adBean.getExtra() != null) {
                    basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getExtra());
                }
            }
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTodayImpTimes());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTotalImpTimes());
            putEventData(basicInfo, bean);
            // Only 200 is routed to the first event name; any other code, for example 204 or -1,
            // goes to the second.
            if (resultCode == 200) {
                getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
            } else {
                getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Click report made of ad details, unit request number and type, request times, the pool
     * position when non-null, click duration and the install flag, then extra event data. A null
     * bean is ignored.
     */
    public static void reportAdClick(StatisticsAdBean bean) { // 广告点击上报
        long start = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1681286526311L) {
                System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        JSONObject basicInfo = new JSONObject();
        try {
            putAdDetails(bean, basicInfo);
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdClickTake());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isInstall());
            putEventData(basicInfo, bean);
            getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Builds the same body as reportAdClick field for field, and only the event name passed to
     * postEventUpload differs, so a change to one body usually belongs in the other too.
     */
    public static void reportAdInstall(StatisticsAdBean bean) { // 广告安装上报
        long start = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1681286526311L) {
                System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        JSONObject basicInfo = new JSONObject();
        try {
            putAdDetails(bean, basicInfo);
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdClickTake());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isInstall());
            putEventData(basicInfo, bean);
            getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Minimal ad event containing only what putAdDetails writes, plus extra event data.
     * putAdDetails catches its own JSONException, so this method needs no try. reportAdBasicAlt,
     * reportAdBasicExtra and reportAdBasicMore build the same body under other event names.
     */
    public static void reportAdBasic(StatisticsAdBean bean) { // 公共基础信息
        long start = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1681286526311L) {
                System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        JSONObject basicInfo = new JSONObject();
        putAdDetails(bean, basicInfo);
        putEventData(basicInfo, bean);
        getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
    /**
     * Same body and null handling as reportAdBasic; only the event name given to postEventUpload
     * differs.
     */
    public static void reportAdBasicAlt(StatisticsAdBean bean) { // 公共基础信息
        long start = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1681286526311L) {
                System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        JSONObject basicInfo = new JSONObject();
        putAdDetails(bean, basicInfo);
        putEventData(basicInfo, bean);
        getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Same body and null handling as reportAdBasic, posted under its own event name.
     */
    public static void reportAdBasicExtra(StatisticsAdBean bean) { // 公共基础信息
        long start = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1681286526311L) {
                System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        JSONObject basicInfo = new JSONObject();
        putAdDetails(bean, basicInfo);
        putEventData(basicInfo, bean);
        getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Same body and null handling as reportAdBasic, posted under yet another event name.
     */
    public static void reportAdBasicMore(StatisticsAdBean bean) { // 公共基础信息
        long start = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1681286526311L) {
                System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        JSONObject basicInfo = new JSONObject();
        putAdDetails(bean, basicInfo);
        putEventData(basicInfo, bean);
        getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Reward report made of ad details, unit request number and type, request times and the
     * duration from getAdRewardTake. reportAdRewardTake builds an identical body from the same
     * getter and differs only in event name.
     */
    public static void reportAdReward(StatisticsAdBean bean) { // 视频激励
        long start = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1681286526311L) {
                System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        JSONObject basicInfo = new JSONObject();
        try {
            putAdDetails(bean, basicInfo);
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
            putEventData(basicInfo, bean);
            getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Same layout as reportAdReward, but the duration field carries getAdRewardCloseTake.
     */
    public static void reportAdRewardClose(StatisticsAdBean bean) { // 视频激励
        long start = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1681286526311L) {
                System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        JSONObject basicInfo = new JSONObject();
        try {
            putAdDetails(bean, basicInfo);
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardCloseTake());
            putEventData(basicInfo, bean);
            getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Same content as reportAdReward, including getAdRewardTake; only the event name tells the two
     * apart.
     */
    public static void reportAdRewardTake(StatisticsAdBean bean) { // 视频激励
        long start = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1681286526311L) {
                System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        JSONObject basicInfo = new JSONObject();
        try {
            putAdDetails(bean, basicInfo);
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
            putEventData(basicInfo, bean);
            getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Close report with the same layout as the reward reports, carrying getAdCloseTake as the
     * duration.
     */
    public static void reportAdClose(StatisticsAdBean bean) { // 广告数据关闭事件
        long start = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1681286526311L) {
                System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        JSONObject basicInfo = new JSONObject();
        try {
            putAdDetails(bean, basicInfo);
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdCloseTake());
            putEventData(basicInfo, bean);
            getInstance().postEventUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Writes the position part of every ad body: position ids and name, an id and name pair that
     * prefers vAdPosId, position type, show and ecpm limits, the global config value, statistics
     * tag, load mode and optional request ids. It also writes the user's current IP and city when
     * available, and the target worker hash code. With an empty vAdPosId the pair repeats adPosId
     * and its name, while vAdPosId "v1" writes "v1" and getvAdPosName. A JSONException is caught
     * here and skips the remaining puts.
     */
    private static void putPositionInfo(StatisticsAdBean bean, JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPositionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosDbId());
            String vAdPosId = bean.getvAdPosId();
            if (TextUtils.isEmpty(vAdPosId)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getvAdPosName());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPositionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPositionTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getShowLimit());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getEcpmLimit());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), GlobalAdConfig.getInstance().getConfigStatValue());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreSdk.getParams().getStatisticsTag());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLoadMode());

            if (!TextUtils.isEmpty(bean.getCsjRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(bean.getPlacementRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementRequestId());
            }

            // Either the service or its user info may be missing here, in which case IP and city
            // are left out; buildEventJson reads the same service without this null check.
            final IUserService userService = ServiceManager.getService(IUserService.class);
            if (userService != null) {
                final WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                if (wxUserInfo != null) {
                    final String currentIp = wxUserInfo.getCurrentIp();
                    final String currentCity = wxUserInfo.getCurrentCity();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentIp);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
                }
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTargetAdWorkerHashCode());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526311L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Adds position info through putPositionInfo, then source, placement, mediation, strategy and
     * module fields. After those come optional ad and app fields, ecpm values, ad type, style,
     * mode, priority, weight and session ids, then SDK version, fill and share data. Most string
     * fields are written only when non-empty, so a body lists only what the ad supplied.
     */
    private static void putAdDetails(StatisticsAdBean bean, JSONObject basicInfo) {
        long start = System.currentTimeMillis();
        putPositionInfo(bean, basicInfo);
        try {
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMediation());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMediationId());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());
            // 层级广告专属上报数据
            long stratifyBestWaiting = bean.getStratifyBestWaiting();
            // -1 marks a missing stratified waiting value, so -1 is left out while, for example, 0
            // or 350 is written.
            if (stratifyBestWaiting != -1) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyBestWaiting);
            }
            if (!TextUtils.isEmpty(bean.getAderIds())) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAderIds());
            }
            if (!TextUtils.isEmpty(bean.getAdFromId())) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdFromId());
            }
            if (!TextUtils.isEmpty(bean.getAdAppName())) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppName());
            }
            if (!TextUtils.isEmpty(bean.getAdAppPackageName())) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(bean.getAdAppDeveloperName())) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(bean.getAdvertiser())) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(bean.getAdTitle())) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdTitle());
            }
            if (!TextUtils.isEmpty(bean.getAdDesc())) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdDesc());
            }
            // Promotion ecpm is an object checked only for null, so a zero value is still sent.
            if (bean.getPromotionPrdEcpm() != null) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPromotionPrdEcpm());
            }
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpmReveal());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdType());
            String adStyleName = bean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
            }
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdStyle());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdMode());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPriority());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWeight());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getReqSessionId());
            if (!TextUtils.isEmpty(bean.getSourceSessionId())) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceSessionId());
            }
            // Version code and name are tied together: both are written only when the name is
            // non-empty, so a code never appears without its name.
            if (!TextUtils.isEmpty(bean.getAdSdkVersionName())) {
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSdkVersionCode());
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSdkVersionName());
            }
            // Fill type and fill position are written together and depend only on the fill
            // position being non-empty.
            if (!TextUtils.isEmpty(bean.getFillAdpos())) { // 替补相关数据
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillType());
                basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillAdpos());
            }
            // 分享信息
            boolean isOpenShare = GlobalAdConfig.isOpenShare();
            // The bean's own share flag is always written. The global flag decides only whether
            // the global minimum ecpm follows, so with it off no minimum is sent even when the
            // bean's flag is true.
            basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isOpenShare());
            if (isOpenShare) {
                Double shareMinEcpm = GlobalAdConfig.getShareMinEcpm();
                // getShareMinEcpm can return null while sharing is on. Unboxing only after this
                // check keeps a missing minimum from throwing.
                if (shareMinEcpm != null) {
                    basicInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareMinEcpm.doubleValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526312L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Copies limits from a position config onto the bean so later putLimitInfo calls can report
     * them. A non-empty limit strategy is copied and sets limit type 7. An empty one sets type 0
     * but leaves any strategy the bean already held. The ad id and platform lists are copied only
     * when non-empty, so a null or empty list in the config keeps the bean's earlier list.
     * configBean must be non-null.
     */
    public static void applyPositionConfig(StatisticsAdBean bean, PositionConfigBean configBean) {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(configBean.getLimitStg())) {
            DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + configBean.getLimitStg());
            // 策略限制
            bean.setLimitStg(configBean.getLimitStg());
            bean.setLimitType(7);
        } else {
            bean.setLimitType(0);
        }

        if (configBean.getLimitAdId() != null && configBean.getLimitAdId().size() > 0) {
            // The lists are turned into JSON text only for debug logs, so release builds skip that
            // serialization.
            if (AdCoreSdk.isDebug()) {
                DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(configBean.getLimitAdId()));
            }
            bean.setLimitAdId(configBean.getLimitAdId());
        }

        if (configBean.getLimitPlatform() != null && configBean.getLimitPlatform().size() > 0) {
            if (AdCoreSdk.isDebug()) {
                DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(configBean.getLimitPlatform()));
            }
            bean.setLimitPlatform(configBean.getLimitPlatform());
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526312L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
    //endregion

    public static void reportEvent(String eventName, JSONObject info) {
        // Posts a body built by the caller under the caller's event name through postEvent. It
        // gets the base and per-event fields from buildEventJson but is never forwarded to
        // ThirdPartyStatistics.
        long start = System.currentTimeMillis();
        getInstance().postEvent(eventName, info);
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526312L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Returns the final body for one event: a new JSONObject from baseParams, then network type,
     * the user's current city and the current time as java.sql.Timestamp text. properties are
     * merged next. The three keys put after the merge keep the values set here whatever properties
     * carry. In debug builds it also logs either the raw properties or the full body, depending on
     * the event name's prefix.
     */
    private JSONObject buildEventJson(String projectEventName, JSONObject properties) throws JSONException {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject(baseParams); // 拷贝一份基础信息
        String currentNetworkType = NetworkTypeUtils.getNetworkTypeName(AdCoreSdk.getApplication());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentNetworkType);
        // Requires IUserService to be registered: the result of getService is used without a
        // check, unlike in putPositionInfo.
        WxUserLoginResult userLoginInfo = ServiceManager.getService(IUserService.class).getWxUserInfo();
        // A missing user info gives a null city, and Android's JSONObject.put removes the key for
        // a null value, so the body then has no city key.
        String current_city = userLoginInfo != null ? userLoginInfo.getCurrentCity() : null;
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), current_city);
        // Timestamp.toString gives local time as yyyy-mm-dd hh:mm:ss.fffffffff in the device's
        // default time zone, with trailing zeros of the fraction dropped.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());
        SensorsDataHelper.mergeJSONObject(properties, jsonObject); // 增加特定属性数据
        // The boolean comes from comparing the network type name with one fixed name. equals is
        // called on currentNetworkType, so getNetworkTypeName must not return null.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentNetworkType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentNetworkType);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if (AdCoreSdk.isDebug()) {
            JSONObject jsonObject1 = new JSONObject();
            // Events whose name starts with the fixed prefix log only their own properties; all
            // others log the full body, base params included.
            if (projectEventName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                jsonObject1.put(projectEventName, properties);
            } else {
                jsonObject1.put(projectEventName, jsonObject);
            }
            DebugLog.debug(logTag, JsonUtils.formatJson(jsonObject1.toString()));
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526312L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return jsonObject;
    }

    /**
     * 上报广告状态信息
     */
    public static void reportAdStatBean(AdStatBean statBean) {
        // Sends an ad state event with only the position id, session id and state type, through
        // postEvent, so it is not forwarded to ThirdPartyStatistics.
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getStatType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().postEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526312L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 上报广告状态的详情
     */
    public static void reportAdStatDetail(AdStatBean statBean) {
        // Detail state event made of putAdStatBean's shared fields plus the action and its
        // parameters; it is posted even if a put threw partway.
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putAdStatBean(statBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getAction());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getParameters());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().postEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long time = System.currentTimeMillis() - start;
        if (time > 1681286526312L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 完整的广告状态上报
     */
    public static void reportAdStatFull(AdStatBean statBean) {
        // Full state event made of the shared fields, the requested ad and source ids, and the
        // union follow and platform values. It adds a take only when positive, then the status,
        // source business session id, dispatched priority and serial index. The main values are
        // also written to debug logs.
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putAdStatBean(statBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getRequestAdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getRequestSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getRequestUnionFollow());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getRequestUnionPlatform());
            long take = statBean.getTake();
            if (take > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), take);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getStatus());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getSrcBizSessionId());
            // A priority of 0 or more is sent as a number, and a negative one is replaced by a
            // fixed string, so this key can hold either type. For example, 0 stays 0 while -1
            // becomes the string.
            int srcDispatchedPriority = statBean.getSrcDispatchedPriority();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), srcDispatchedPriority >= 0 ? srcDispatchedPriority : StringDecoder.decode(new byte[]{}, new byte[]{}));
            int srcDispatchedSerialIndex = statBean.getSrcDispatchedSerialIndex();
            // Only positive serial indexes are kept, so 3 stays 3 while 0 and every negative value
            // become -1.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), srcDispatchedSerialIndex > 0 ? srcDispatchedSerialIndex : -1);
            DebugLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            DebugLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + take + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + statBean.getStatus()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + statBean.getSrcBizSessionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + srcDispatchedPriority
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + srcDispatchedSerialIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
            DebugLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted after the try, so a JSONException above only leaves later keys out of the body.
        getInstance().postEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526312L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Posts a single key and value stored under two fixed keys through postEvent; a null argument
     * leaves its key out, because Android's put removes null mappings.
     */
    public static void reportPair(String key, String value) {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().postEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526312L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 提取广告状态数据
     */
    private static void putAdStatBean(AdStatBean statBean, JSONObject jsonObject) throws JSONException {
        // Writes the fields shared by reportAdStatDetail and reportAdStatFull: position id,
        // session id, state type, position name and type, the id and name pair that prefers a
        // non-empty VAdPosId, and strategy and module fields. JSONException propagates, so the
        // caller's try ends the filling and then posts what was written.
        long start = System.currentTimeMillis();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getAdPosId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getSessionId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getStatType());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getAdPosName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getAdPositionType());

        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getAdPositionTypeName());
        if (TextUtils.isEmpty(statBean.getVAdPosId())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getAdPosName());
        } else {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getVAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getVAdPosName());
        }

        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getStgId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getStgName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getStgType());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCrowdId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getAdModule());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getAdModuleName());
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526312L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Builds the body with buildEventJson and adds it to StatisticsController under projectName; a
     * JSONException drops the event without any log.
     */
    public void postEvent(String projectName, JSONObject info) {
        long start = System.currentTimeMillis();
        try {
            JSONObject jsonObject = buildEventJson(projectName, info);
            StatisticsController.getInstance(AdCoreSdk.getApplication()).addEvent(projectName, jsonObject);
        } catch (JSONException e) {
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526312L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

    }

    /**
     * Works like postEvent, but after the local add it also passes the same body to
     * ThirdPartyStatistics when projectName equals one of two fixed event names. The local add
     * comes first, so the event is recorded even if the third-party call throws.
     */
    public void postEventUpload(String projectName, JSONObject info) { // 上报同时上报到第三方
        long start = System.currentTimeMillis();
        try {
            JSONObject jsonObject = buildEventJson(projectName, info);
            StatisticsController.getInstance(AdCoreSdk.getApplication()).addEvent(projectName, jsonObject);
            // 第三方特殊广告上报
            if (projectName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    projectName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThirdPartyStatistics.getInstance().execUpload(AdCoreSdk.getApplication(), projectName, jsonObject);
            }
        } catch (JSONException e) {
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526312L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }


    }

    /**
     * 手机基础信息的获取
     */
    private Map<String, Object> buildBaseParams() {
        // Collects device and app data once: OS release and model with fallbacks, SDK version,
        // brand, app version name and code, and screen size. It adds the Android ID when
        // available, the product id and fixed values. Several values are stored under two keys
        // each.
        long start = System.currentTimeMillis();
        Map<String, Object> params = new HashMap<>();

        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Both release keys fall back to the same fixed text when Build.VERSION.RELEASE is null,
        // so neither key is ever null.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataHelper.getSdkVersion());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataHelper.getSdkVersion());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        // TextUtils.isEmpty covers both null and "", and trim runs only on a non-empty model, so
        // it is never called on null.
        if (TextUtils.isEmpty(Build.MODEL)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
        }
        try {
            // If the package lookup fails, the exception is ignored, and only the version keys not
            // yet put before the failure are missing; the rest of the map is still built.
            PackageInfo packageInfo = AdCoreSdk.getApplication().getPackageManager().getPackageInfo(AdCoreSdk.getApplication().getPackageName(), 0);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
            //ignore
        }
        // Display metrics give the default size. On API 17 and later, getRealSize below replaces
        // it with the full display size, including areas the system bars use.
        DisplayMetrics displayMetrics = AdCoreSdk.getApplication().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        try {
            // Any failure on this path, including a null window service, falls to the catch, which
            // stores the raw width and height without rotation handling.
            WindowManager wm = (WindowManager) AdCoreSdk.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display defaultDisplay = wm.getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point outPoint = new Point();
                defaultDisplay.getRealSize(outPoint);
                width = outPoint.x;
                height = outPoint.y;
            }
            // The same helper pair fills both sets of keys, so the two width keys and the two
            // height keys end up with equal values.
            params.put(StringDecoder.decode(new byte[]{64, 37, 7, 36, 1, 51, 10, 9, 19, 63, 0, 34, 12}, new byte[]{}), SensorsDataHelper.getScreenWidth(rotation, width, height));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataHelper.getScreenHeight(rotation, width, height));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataHelper.getScreenWidth(rotation, width, height));
            params.put(StringDecoder.decode(new byte[]{-65, -72, -104, -90, -92, -89, -94, -80, -87, -118, -81, -80, -82, -78, -81, -95}, new byte[]{}), SensorsDataHelper.getScreenHeight(rotation, width, height));
        } catch (Exception e) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }
        // The Android ID is added only when non-empty, so its keys are absent when the device
        // returns null or "".
        String androidId = DeviceInfo.getAndroidId(AdCoreSdk.getApplication());
        if (!TextUtils.isEmpty(androidId)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreSdk.getProductId());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 23017);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Any put on the returned map throws UnsupportedOperationException, so buildEventJson adds
        // per-event fields to its own JSONObject copy instead.
        final Map<String, Object> objectMap = Collections.unmodifiableMap(params);
        long time = System.currentTimeMillis() - start;
        if (time > 1681286526312L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return objectMap;
    }
}
