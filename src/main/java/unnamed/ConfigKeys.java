/*
 * Collects app-wide configuration into static final fields that are filled once, in declaration
 * order, when the class is first initialized. The fields come from four sources:
 * StringDecoder.decode results, values fetched from the app router through
 * RouterServices.getInstance(), build values copied from AppConstants, and literal strings. All
 * router-backed fields are resolved in that single initialization pass, so the router must already
 * be reachable when any of those fields is first read. StoragePaths reads keyUpperN, so loading
 * those paths also loads this class.
 */
package unnamed;

import com.syvetor.vipgift.AppConstants;
import com.syvetor.vipgift.StringDecoder;

public class ConfigKeys {

    /**
     * Each decode call runs exactly once, during class initialization. The first and second byte
     * arrays are passed to StringDecoder.decode in that order, and the resulting string is shared
     * by every reader of the field.
     */
    public static final String keyQ = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyR = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyU = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyV = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyW = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyUpperA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyUpperS = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Each of the 52 router-backed fields from here to keyAi repeats the full
     * RouterServices.getInstance().getAppRouter() chain, so the chain runs once per field in a
     * row. If any call throws, class initialization fails with ExceptionInInitializerError, and
     * every later access to ConfigKeys throws NoClassDefFoundError. These fields come from method
     * calls, so they are not compile-time constants, and reading one at run time is what triggers
     * this initialization.
     */
    public static final int cacheLimit = RouterServices.getInstance().getAppRouter().getCacheLimit();
    public static final String keyB = RouterServices.getInstance().getAppRouter().getKeyB();
    public static final String keyC = RouterServices.getInstance().getAppRouter().getKeyC();
    public static final String keyD = RouterServices.getInstance().getAppRouter().getKeyD();
    public static final String keyE = RouterServices.getInstance().getAppRouter().getKeyE();
    public static final String keyF = RouterServices.getInstance().getAppRouter().getKeyF();
    public static final String keyG = RouterServices.getInstance().getAppRouter().getKeyG();
    public static final String keyH = RouterServices.getInstance().getAppRouter().getKeyH();
    public static final String keyI = RouterServices.getInstance().getAppRouter().getKeyI();
    public static final String keyJ = RouterServices.getInstance().getAppRouter().getKeyJ();
    public static final String keyK = RouterServices.getInstance().getAppRouter().getKeyK();
    public static final String keyL = RouterServices.getInstance().getAppRouter().getKeyL();
    public static final String keyM = RouterServices.getInstance().getAppRouter().getKeyM();
    public static final String keyN = RouterServices.getInstance().getAppRouter().getKeyN();
    public static final String keyO = RouterServices.getInstance().getAppRouter().getKeyO();
    public static final String keyP = RouterServices.getInstance().getAppRouter().getKeyP();
    public static final String keyX = RouterServices.getInstance().getAppRouter().getKeyX();
    public static final String keyY = RouterServices.getInstance().getAppRouter().getKeyY();
    public static final String keyZ = RouterServices.getInstance().getAppRouter().getKeyZ();
    public static final String keyUpperB = RouterServices.getInstance().getAppRouter().getKeyUpperB();
    public static final String keyUpperC = RouterServices.getInstance().getAppRouter().getKeyUpperC();
    public static final String keyUpperD = RouterServices.getInstance().getAppRouter().getKeyUpperD();
    public static final String keyUpperE = RouterServices.getInstance().getAppRouter().getKeyUpperE();
    public static final String keyUpperF = RouterServices.getInstance().getAppRouter().getKeyUpperF();
    public static final String keyUpperG = RouterServices.getInstance().getAppRouter().getKeyUpperG();
    public static final String keyUpperH = RouterServices.getInstance().getAppRouter().getKeyUpperH();
    public static final String keyUpperI = RouterServices.getInstance().getAppRouter().getKeyUpperI();
    public static final String keyUpperJ = RouterServices.getInstance().getAppRouter().getKeyUpperJ();
    public static final String keyUpperK = RouterServices.getInstance().getAppRouter().getKeyUpperK();
    public static final String keyUpperL = RouterServices.getInstance().getAppRouter().getKeyUpperL();
    public static final String keyUpperM = RouterServices.getInstance().getAppRouter().getKeyUpperM();
    public static final String keyUpperN = RouterServices.getInstance().getAppRouter().getKeyUpperN();
    /**
     * pageSize is one of the two ints fetched from the router, along with cacheLimit. Both keep
     * whatever the router returns at first load, because the final fields are never refreshed
     * afterwards.
     */
    public static final int pageSize = RouterServices.getInstance().getAppRouter().getPageSize();
    public static final String keyUpperP = RouterServices.getInstance().getAppRouter().getKeyUpperP();
    public static final String keyUpperQ = RouterServices.getInstance().getAppRouter().getKeyUpperQ();
    public static final String keyUpperR = RouterServices.getInstance().getAppRouter().getKeyUpperR();
    public static final String keyT2 = RouterServices.getInstance().getAppRouter().getKeyT2();
    public static final String keyU2 = RouterServices.getInstance().getAppRouter().getKeyU2();
    public static final String keyV2 = RouterServices.getInstance().getAppRouter().getKeyV2();
    public static final String keyW2 = RouterServices.getInstance().getAppRouter().getKeyW2();
    public static final String keyX2 = RouterServices.getInstance().getAppRouter().getKeyX2();
    public static final String keyY2 = RouterServices.getInstance().getAppRouter().getKeyY2();
    public static final String keyZ2 = RouterServices.getInstance().getAppRouter().getKeyZ2();
    public static final String keyAa = RouterServices.getInstance().getAppRouter().getKeyAa();
    public static final String keyAb = RouterServices.getInstance().getAppRouter().getKeyAb();
    public static final String keyAc = RouterServices.getInstance().getAppRouter().getKeyAc();
    public static final String keyAd = RouterServices.getInstance().getAppRouter().getKeyAd();
    public static final String keyAe = RouterServices.getInstance().getAppRouter().getKeyAe();
    public static final String keyAf = RouterServices.getInstance().getAppRouter().getKeyAf();
    public static final String keyAg = RouterServices.getInstance().getAppRouter().getKeyAg();
    public static final String keyAh = RouterServices.getInstance().getAppRouter().getKeyAh();
    public static final String keyAi = RouterServices.getInstance().getAppRouter().getKeyAi();

    // 构建配置（AppConstants）中的取值
    public static final String BASE_URL = AppConstants.serverUrl;
    /**
     * BASE_URL, SERVER_BASE_URL and defaultBaseUrl all copy AppConstants.serverUrl, so changing
     * that one build value moves all three together.
     */
    public static final String SERVER_BASE_URL = AppConstants.serverUrl;
    public static final String defaultBaseUrl = AppConstants.serverUrl;
    /**
     * This is the only field here taken from AppConstants.backupServerUrl rather than serverUrl.
     */
    public static final String defaultDomainUrl = AppConstants.backupServerUrl;
    /**
     * The appKey name holds the value of AppConstants.appSecret, so searching for appSecret usages
     * must include this alias.
     */
    public static final String appKey = AppConstants.appSecret;
    public static final String AD_APP_ID = AppConstants.appId;
    public static final String WX_APP_ID = AppConstants.wechatAppId;
    /**
     * WECHAT_APP_ID and WX_APP_ID copy the same AppConstants.wechatAppId, so code using either
     * name sees one value.
     */
    public static final String WECHAT_APP_ID = AppConstants.wechatAppId;
    public static final String QQ_APP_ID = AppConstants.qqAppId;
    /**
     * WEIBO_APP_KEY is read from weiboAppId, not from a key field.
     */
    public static final String WEIBO_APP_KEY = AppConstants.weiboAppId;
    public static final String UMENG_PUSH_SECRET = AppConstants.pushKey;
    /**
     * This is an int build value taken from AppConstants.versionCode, unlike the string entries
     * around it.
     */
    public static final int DEFAULT_SUB_VERSION = AppConstants.versionCode;

    // AppConstants 中没有对应项的配置，与其占位值一样为空
    public static final String AD_APP_KEY = "";
    /**
     * The literal-string fields from here to the end are compile-time constants, so javac copies
     * their values into every class that reads them. Changing one requires recompiling those
     * callers, and reading one does not trigger ConfigKeys initialization or the router lookups
     * above.
     */
    public static final String AD_APP_SECRET = "";
    public static final String AD_MEDIA_ID = "";
    public static final String AD_MEDIA_KEY = "";
    public static final String AD_PRODUCT_ID = "";
    public static final String AD_SDK_KEY = "";
    public static final String APP_MARK = "";
    public static final String BANNER_APP_ID = "";
    public static final String BIDDING_APP_ID = "";
    public static final String BIDDING_APP_KEY = "";
    public static final String DEFAULT_MINI_PROGRAM_USER_NAME = "";
    public static final String FEED_APP_ID = "";
    public static final String IDENTIFY_PREFIX = "";
    public static final String MEDIATION_APP_ID = "";
    public static final String MEDIATION_APP_KEY = "";
    public static final String MEDIATION_APP_SECRET = "";
    public static final String PARTNER_APP_ID = "";
    public static final String PARTNER_APP_KEY = "";
    public static final String PARTNER_APP_SECRET = "";
    public static final String PRODUCT_ID = "";
    public static final String QQ_APP_KEY = "";
    public static final String REWARD_APP_ID = "";
    public static final String REWARD_APP_KEY = "";
    public static final String routeKey = "";
    public static final String SKIP_AD_CHANNEL = "";
    public static final String VIDEO_APP_ID = "";
    public static final String VIDEO_APP_KEY = "";
    public static final String VIDEO_APP_SECRET = "";
    public static final String WEIBO_APP_SECRET = "";
    public static final String WEIBO_REDIRECT_URL = "";
    public static final String WX_APP_SECRET = "";
}
