/*
 * Builds the request and page address strings the app hands to other screens, plus two ARouter
 * navigation calls. Most builders read the current host from NetParams on every call, append a
 * path held in a static field, URL-encode that, and prefix it with a string decoded at call time.
 * Because the host is fetched per call and never cached here, a host change in NetParams shows up
 * in the next address built. The static path fields are decoded once when the class is
 * initialised, so their values are fixed for the life of the process. Some builders also append a
 * second encoded copy of the whole address.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.NetParams;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Holds only static members, so every address is built from NetParams state and the decoded
 * fields, with no per-instance data.
 */
public class ApiUrls {

    // 以下字符串均在类加载时解码
    private static final String apiHost = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String shareSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String configPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String userPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String rankPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String orderPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String pagePath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String cardPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String sessionKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String identityPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Public, so other classes can read this decoded value directly as well as through
     * getDeviceUrl.
     */
    public static final String deviceParam = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String encodingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String versionPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String queryPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String loginPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String amountParam = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * This and the public paths below are read by their getters here, and other classes can also
     * read them directly.
     */
    public static final String tokenPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String bannerPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String couponPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String orderListPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String noticePath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String cartPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String addressPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String invoicePath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String refundPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String commentPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String reviewPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String profilePath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String settingsPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String feedPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String followPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String fansPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String historyRootPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pageRootPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String vipTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String historyKeyPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String shareBasePath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String collectPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String searchPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String favoritePath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String detailPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String timePath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String getDefaultUrl() {
        // The host is the receiver of equals, so the decoded literal only has to match it exactly,
        // case included; either result branch is decoded again on each call.
        return NetParams.getHost(ClientInfoProvider.getContext()).equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ?
                StringDecoder.decode(new byte[]{}, new byte[]{}) :
                StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getSwitchUrl() {
        // Neither branch reads the host; only the mode flag from NetParams picks which decoded
        // address is returned.
        return NetParams.isPrimaryMode() ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getProfileUrl() {
        // Single-argument URLEncoder.encode uses the platform default charset and form encoding,
        // so a space in the host or path becomes a plus sign and a slash becomes %2F.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + profilePath);
    }

    public static String getTokenUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + tokenPath);
    }

    public static String getLogUrl() {
        // The prefix stays raw, and only host plus suffix is encoded after it.
        String encoded = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(NetParams.getHost(ClientInfoProvider.getContext()));
        urlBuilder.append(shareSuffix);
        // The whole address is written to the error log on every call, and the same string is
        // returned so the log shows exactly what callers get.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + encoded + URLEncoder.encode(urlBuilder.toString()));
        return encoded + URLEncoder.encode(urlBuilder.toString());
    }

    public static String getCardUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + cardPath);
    }

    public static String getDeviceUrl(int id) {
        // The int id is appended after the host, the device parameter and a decoded separator, all
        // inside the encoded part, so an id of -5 shows up as -5 because URLEncoder leaves the
        // minus sign unchanged.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + deviceParam + StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
    }

    public static String getSessionUrl(int id) {
        // Result has three parts: the raw route, the encoded host-and-session parameter, then a
        // decoded key followed by an encoding of route plus the raw parameter.
        String route = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder param = new StringBuilder();
        param.append(NetParams.getHost(ClientInfoProvider.getContext()));
        param.append(sessionKey);
        param.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        param.append(id);
        // 末尾再附上整个地址编码后的参数
        String sign = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(route + param.toString());
        return route + URLEncoder.encode(param.toString()) + sign;
    }

    public static String getSignedSessionUrl(int id) {
        // Same three-part layout as getSessionUrl; only the decoded leading prefix differs.
        String signedPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder param = new StringBuilder();
        param.append(NetParams.getHost(ClientInfoProvider.getContext()));
        param.append(sessionKey);
        param.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        param.append(id);
        // 末尾再附上整个地址编码后的参数
        String sign = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(signedPrefix + param.toString());
        return signedPrefix + URLEncoder.encode(param.toString()) + sign;
    }

    public static String getOrderUrl() {
        // Uses userPath, the same path that getSettingsFullUrl encodes, so the two results differ
        // only in their decoded prefixes.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + userPath);
    }

    public static String getIdentityUrl() {
        // Encodes the raw identity address that buildIdentityPath returns, so both forms always
        // share one host and path.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(buildIdentityPath());
    }

    public static String buildIdentityPath() {
        // Returned unencoded and without a prefix, for callers that need the plain host-and-path
        // address.
        return NetParams.getHost(ClientInfoProvider.getContext()) + identityPath;
    }

    public static String getEncodedIdentityUrl() {
        String encoded = null;
        try {
            // Unlike the other builders, this one passes an explicit charset name decoded here to
            // URLEncoder.
            encoded = URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + encodingSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            // If that charset is rejected, the stack trace is printed and encoded stays null, so
            // the concatenation below appends the four characters null.
            e.printStackTrace();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + encoded;
    }

    public static String getVersionUrl() {
        StringBuilder param = new StringBuilder();
        param.append(NetParams.getHost(ClientInfoProvider.getContext()));
        param.append(versionPath);
        // The routeKey value from ConfigKeys is appended raw, after the host and versionPath,
        // before the whole parameter is encoded.
        param.append(ConfigKeys.routeKey);
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(param.toString());
    }

    public static String getSettingsKeyUrl() {
        StringBuilder param = new StringBuilder();
        // No host here: the parameter is only routeKey between two decoded pieces, so this address
        // does not follow NetParams host changes.
        param.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        param.append(ConfigKeys.routeKey);
        param.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(param.toString());
    }

    public static String getLoginUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + loginPath);
    }

    public static String getAmountUrl(double amount) {
        // The double goes through string concatenation, so 5 becomes 5.0 and 0.0001 becomes
        // 1.0E-4, and the encoding keeps that dot and exponent.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + amountParam + amount);
    }

    public static String getRankUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + rankPath);
    }

    public static String getOrderPathUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + orderPath);
    }

    public static String getPageUrl(String type, int id) {
        // The type argument is appended raw between decoded pieces, unencoded, while only the
        // host, pagePath and id at the end are encoded.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + pagePath + id)).toString();
    }

    public static String getQueryUrl(String key, int page, int priority, boolean flag) {
        // key, page, priority and flag are joined inside the encoded part with decoded separators
        // between them, so a key with an ampersand comes out as %26; the boolean appears as true
        // or false.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(NetParams.getHost(ClientInfoProvider.getContext())).append(queryPrefix).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(page).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(priority).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(flag).toString())).toString();
    }

    public static String getGeoQueryUrl(String key, double lat, double lon, boolean value) {
        // Same layout as getQueryUrl, but with coordinates: StringBuffer.append(double) writes
        // 31.2 as 31.2 and 120.0 as 120.0, and these then pass through the encoding.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(NetParams.getHost(ClientInfoProvider.getContext())).append(queryPrefix).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(lat).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(lon).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(value).toString())).toString();
    }

    public static String getBannerUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + bannerPath);
    }

    public static String getCouponUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + couponPath);
    }

    public static String getOrderListUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + orderListPath);
    }

    public static String getNoticeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + noticePath);
    }

    public static String getNoticeDetailUrl(String noticeId) {
        // The notice id comes after a decoded separator, so a null id becomes the text null inside
        // the encoded address.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + noticePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + noticeId);
    }

    public static String getCommentUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + commentPath);
    }

    public static String getCommentDetailUrl(String id) {
        // Same layout as getNoticeDetailUrl, with commentPath and a String id.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + commentPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
    }

    public static String getCartUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + cartPath);
    }

    public static String getAddressUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + addressPath);
    }

    public static String getInvoiceUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + invoicePath);
    }

    public static String getRefundUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + refundPath);
    }

    public static String getReviewUrl(int id, boolean priority) {
        // The boolean goes into the address as 1 or 0, not true or false, after the id and a
        // second decoded separator.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + reviewPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + (priority ? 1 : 0));
    }

    public static String getSettingsUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + settingsPath);
    }

    public static String getFeedUrl(int id) {
        // The id follows feedPath with no separator, so the path string must supply any boundary
        // it needs.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + feedPath + id);
    }

    public static String getFansUrl(String id) {
        // As in getFeedUrl, the String id follows fansPath directly; a null id becomes the text
        // null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + fansPath + id);
    }

    public static String getFollowUrl(String id) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + followPath + id);
    }

    public static String getShareUrl() {
        // Host is not used; the mode flag picks which decoded target is encoded after the shared
        // decoded prefix.
        String mainUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (NetParams.isPrimaryMode()) {
            return mainUrl + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mainUrl + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getDefaultSearchUrl() {
        // A null keyword makes TextUtils.isEmpty true, so this gives the root-path form with no
        // keyword part.
        return ApiUrls.buildSearchUrl(null);
    }

    public static String buildSearchUrl(String keyword) {
        // An empty or null keyword drops the separator and keyword, so the encoded part is just
        // host plus pageRootPath.
        String result = TextUtils.isEmpty(keyword) ?
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + pageRootPath) :
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + pageRootPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword);
        // The decoded format string receives the encoded address as its one argument.
        String rawUrl = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
        // rawUrl already holds percent escapes, so encoding it again turns each % into %25 in this
        // tail, for example %2F becomes %252F.
        String signStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(rawUrl);
        return rawUrl + signStr;
    }

    public static String getVipTagUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + vipTag);
    }

    public static void openRoute(int flag, int type) {
        // Starts an ARouter navigation to a decoded route with two int extras; both keys are
        // decoded on each call.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), flag).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), type).navigation();
    }

    public static String getHistoryUrl() {
        // Same layout as getBannerUrl, built from the private historyKeyPath field.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + historyKeyPath);
    }

    public static String getShareBaseUrl() {
        String mainUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The host-and-path part is kept raw here so it can be encoded on its own below and once
        // more with mainUrl for the tail.
        String shareUrl = NetParams.getHost(ClientInfoProvider.getContext()) + shareBasePath;
        String signStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(mainUrl + shareUrl);
        return mainUrl + URLEncoder.encode(shareUrl) + signStr;
    }

    public static String getCollectUrl() {
        String mainUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Same three-part pattern as getShareBaseUrl, built from the private collectPath.
        String shareUrl = NetParams.getHost(ClientInfoProvider.getContext()) + collectPath;
        String signStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(mainUrl + shareUrl);
        return mainUrl + URLEncoder.encode(shareUrl) + signStr;
    }

    public static String getSearchUrl(String pathParam, String keyword) {
        // The keyword comes before pathParam, though the parameter order puts pathParam first;
        // both are inside the encoded part with decoded separators.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + searchPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword + StringDecoder.decode(new byte[]{}, new byte[]{}) + pathParam);
    }

    public static String getFavoriteUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + favoritePath);
    }

    public static void openVipPage(String value) {
        // Builds the navigation with three boolean extras, true, false, true, and then the
        // caller's string, before navigation() runs it.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).
                withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).
                withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).
                withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).
                withString(StringDecoder.decode(new byte[]{}, new byte[]{}), value).
                navigation();
    }

    public static boolean containsVipTag(String value) {
        // A null value throws NullPointerException, since contains is called on it; the match is a
        // plain case-sensitive substring test against vipTag.
        return value.contains(vipTag);
    }

    public static String getDetailUrl(String host) {
        // Returns host, detailPath and the argument joined raw, with no prefix and no encoding.
        return NetParams.getHost(ClientInfoProvider.getContext()) + detailPath + host;
    }

    public static String getTimedUrl(String subPage, String type, long timestamp) {
        // Uri.encode is used instead of URLEncoder, so a space becomes %20 rather than a plus
        // sign; the decoded format receives host, timePath, subPage, type and the long timestamp,
        // in that order.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NetParams.getHost(ClientInfoProvider.getContext()), timePath, subPage, type, timestamp));
    }

    public static String getSettingsFullUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + userPath);
    }

    public static String getAlternateUrl() {
        // The path is decoded inline on every call rather than read from a static field.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(NetParams.getHost(ClientInfoProvider.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
