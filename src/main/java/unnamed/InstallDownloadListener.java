/*
 * Tracks the download of an app promoted by an AdLoader and, once per download attempt, passes
 * install data about it to AppInstallCache. The constructor copies placement, resource id, source
 * type and ad type from the loader into one InstallAppData. The first onDownloadActive after
 * creation, a failure or a finish adds the file path and hands that object to handleAdSource. The
 * downloadStarted flag keeps repeated progress callbacks from handing it over again, and failure
 * or finish clears it. Installation is only logged.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

public class InstallDownloadListener implements TTAppDownloadListener {
    /**
     * Null when the constructor got a null AdLoader; downloads are then tracked but nothing
     * reaches AppInstallCache. One instance is reused, and its file path is overwritten on each
     * new attempt.
     */
    private InstallAppData appData;
    /**
     * True from the first active callback of an attempt until that attempt fails or finishes.
     */
    private boolean downloadStarted = false;

    public InstallDownloadListener(AdLoader adLoader) {
        if (adLoader != null) {
            this.appData = new InstallAppData();
            this.appData.setAdPlacement(adLoader.getSceneAdId());
            this.appData.setAdResourceId(adLoader.getPositionId());
            // Source type stays unset when the loader has no source; the other three fields are
            // set even if their values are null.
            if (adLoader.getSource() != null) {
                this.appData.setAdSource(adLoader.getSource().getSourceType());
            }
            // Ad type is stored as text through String.valueOf.
            this.appData.setAdType(String.valueOf(adLoader.getAdType()));
        }
    }

    @Override
    public void onIdle() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528016L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currentBytes, String filePath, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        // Progress callbacks can repeat many times for one download; only the first of an attempt
        // passes this check.
        if (!this.downloadStarted) {
            this.downloadStarted = true;
            // Called with the same path and name before the app data is handed on.
            recordDownload(filePath, appName);
            InstallAppData installAppData = this.appData;
            if (installAppData != null) {
                installAppData.setFilePath(filePath);
                // Hands over the shared appData object itself, after its file path has been set.
                AppInstallCache.getInstance().handleAdSource(this.appData);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528016L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currentBytes, String filePath, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528016L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currentBytes, String filePath, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        // Clearing the flag lets the next active callback, for example on a retry, hand the data
        // over again.
        this.downloadStarted = false;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528016L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String filePath, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        // Finish records the final path whether or not an active callback came first, and then
        // clears the flag for a later download.
        recordDownload(filePath, appName);
        this.downloadStarted = false;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528016L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onInstalled(String filePath, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        // Logs the path and app name at error level; no cache or flag change happens on install.
        String tag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder sb = new StringBuilder();
        sb.append(filePath);
        sb.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(appName);
        DebugLog.error(tag, sb.toString());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528016L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void recordDownload(String filePath, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528016L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
