/*
 * Decides whether a JSON push message is a download action and, if it is, carries it out. The
 * nested payload is parsed into a CommonAdDownloadInfo. An installed package is launched, a market
 * jump is tried when isJumpMarket is set, and otherwise startDownloadOrNotify either shows
 * ConfirmDownloadActivity or enqueues the download with ZhikeDownloadManager. canHandle returns
 * true once the action value matches. It returns false for an empty or different action and for
 * any exception, so the caller can pass the message on.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.json.JSONObject;

/**
 * 执行下载
 * 并不是所有的下载都需要弹窗，由 isNeedNotify 决定；
 * 已安装的应用直接打开，配置了 isJumpMarket 时外跳应用商店。
 */

public class DownloadActionHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String msgData) {
        long tsl = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(msgData);
            // optString yields an empty string when the key is missing, so a message without an
            // action goes to the isEmpty branch and returns false.
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String json = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The download payload arrives as a JSON string, not an object, so it is read
                    // with optString and parsed separately by fastjson; a parse error throws and
                    // ends in the outer catch, returning false.
                    CommonAdDownloadInfo commonAdDownloadInfo = JSON.parseObject(json, CommonAdDownloadInfo.class);
                    // A null result still leaves the method returning true: the action matched, so
                    // the message counts as handled even though nothing ran.
                    if (commonAdDownloadInfo != null) {
                        // An installed app is opened instead of downloaded again, and the manager
                        // is told through reportFailure with the package name.
                        if (AppUtils2.isPackageInstalled(context, commonAdDownloadInfo.getPackageName())) {
                            //如果已经安装了
                            AppUtils2.launchApp(context, commonAdDownloadInfo.getPackageName());
                            ZhikeDownloadManager.getInstance(context).reportFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), commonAdDownloadInfo.getPackageName());
                        } else if (commonAdDownloadInfo.isJumpMarket()) {
                            try {
                                // The market URI is a decoded prefix followed by the package name;
                                // if no activity accepts the intent, startActivity throws and the
                                // catch falls back to the normal download path.
                                Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + commonAdDownloadInfo.getPackageName());
                                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                                // NEW_TASK is needed because context may be an application or
                                // service context rather than an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                startDownloadOrNotify(context, commonAdDownloadInfo);
                            }
                        } else {
                            startDownloadOrNotify(context, commonAdDownloadInfo);
                        }
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every exit, including the early false returns, and prints only when the
            // elapsed milliseconds exceed the constant.
            long currentTimeMillis = System.currentTimeMillis();
            long elapsedTimeInMillis = currentTimeMillis - tsl;
            if (elapsedTimeInMillis > 1681286526404L) {
                System.out.println(elapsedTimeInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return true;
    }

    /**
     * Chooses between asking the user and downloading at once: the confirmation screen is used
     * only when the file is not already present and isNeedNotify is set, and every other case goes
     * straight to ZhikeDownloadManager.
     */
    private void startDownloadOrNotify(Context context, CommonAdDownloadInfo commonAdDownloadInfo) {
        long tsl = System.currentTimeMillis();
        if (!FileDownloaderHelper.fileExists(commonAdDownloadInfo.getDownloadUrl()) && commonAdDownloadInfo.isNeedNotify()) {
            // If the same URL is already downloading nothing is started, so repeated messages do
            // not stack confirmation screens.
            if (!FileDownloaderHelper.isInProgress(commonAdDownloadInfo.getDownloadUrl())) {
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                // The whole info object is passed as an extra, which compiles only because
                // CommonAdDownloadInfo is Serializable or Parcelable.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), commonAdDownloadInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils2.startIntentSafely(context, intent);
            }
        } else {
            // Reached when the file already exists or no notification is wanted. For example, a
            // missing file with isNeedNotify false is enqueued at once with false forwarded.
            ZhikeDownloadManager.getInstance(context).enqueueDownload(commonAdDownloadInfo.getDownloadUrl(), commonAdDownloadInfo.getAppName(), commonAdDownloadInfo.getPackageName(), commonAdDownloadInfo.isNeedNotify());
        }
        long currentTimeMillis = System.currentTimeMillis();
        long elapsedTimeInMillis = currentTimeMillis - tsl;
        if (elapsedTimeInMillis > 1681286526404L) {
            System.out.println(elapsedTimeInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
