/*
 * Acts on a chain event given as a JSON string when its type field matches, by parsing the
 * embedded ad plan. If the target package is installed, it is launched and reported to
 * MustangDownloadManager as installed. Otherwise, if the plan asks for a market jump, an activity
 * is started for a URI built from the package name. A failed start, or a plan without that flag,
 * falls back to handleDownloadAd.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloadManager;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.json.JSONObject;

public class AdClickHandler extends AbstractChainHandler {

    /**
     * Returns true only when the event parses and its type matches. Malformed JSON, or any
     * exception thrown before the flag is set, leaves the result false.
     */
    @Override
    public boolean canHandle(Context context, String event) {
        long T = System.currentTimeMillis();
        boolean handled = false;
        try {
            JSONObject jsob = new JSONObject(event);
            String eventType = jsob.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (!TextUtils.isEmpty(eventType) && eventType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String data = jsob.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdPlanDto adPlanDto = JSON.parseObject(data, AdPlanDto.class);
                CommonAdDownloadInfo downloadInfo = adPlanDto.getCommonAdDownloadInfo();
                if (downloadInfo != null) {
                    if (AppUtils2.isPackageInstalled(context, downloadInfo.getPackageName())) {
                        AppUtils2.launchApp(context, downloadInfo.getPackageName());
                        MustangDownloadManager.getInstance(context).onInstallFinished(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getPackageName());
                    } else if (downloadInfo.isJumpMarket()) {
                        try {
                            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadInfo.getPackageName());
                            Intent it = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                            // Needed because startActivity from a context that is not an Activity
                            // requires a new task.
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(it);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Reached when startActivity throws, for example when no activity
                            // resolves the URI, so the ad still gets downloaded.
                            handleDownloadAd(context,adPlanDto);
                        }
                    } else {
                        handleDownloadAd(context,adPlanDto);
                    }
                }
                // a matching event counts as handled, even without download info
                handled = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // logs the elapsed time only past a threshold that is never reached in practice
        long U = System.currentTimeMillis() - T;
        boolean diff = U > 1681286526405L;
        if (diff) {
            System.out.println(U + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }

    private void handleDownloadAd(Context context,AdPlanDto adPlanDto){
        long T = System.currentTimeMillis();
        CommonAdDownloadInfo downloadInfo = adPlanDto.getCommonAdDownloadInfo();
        // A confirmation screen is used only when the file is not yet on disk and the plan asks
        // for notification. Otherwise the plan goes straight to the download manager.
        if (!FileDownloaderHelper.fileExists(downloadInfo.getDownloadUrl()) && downloadInfo.isNeedNotify()) {
            // An in-progress download for the same URL suppresses a second confirmation, and
            // nothing else is started.
            if (!FileDownloaderHelper.isInProgress(downloadInfo.getDownloadUrl())) {
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                // The whole plan travels as an extra, so AdPlanDto must be Serializable or
                // Parcelable for this putExtra call to compile.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adPlanDto);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils2.startIntentSafely(context, intent);
            }
        } else {
            MustangDownloadManager.getInstance(context).download(adPlanDto);
        }
        long U = System.currentTimeMillis() - T;
        boolean diff = U > 1681286526405L;
        if (diff) {
            System.out.println(U + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
