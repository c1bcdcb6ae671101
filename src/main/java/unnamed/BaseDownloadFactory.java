/*
 * Abstract source of download listeners; a subclass builds one listener for each task and
 * activity.
 */
package unnamed;

import android.app.Activity;

/**
 * 为一次下载创建监听（如通知栏进度）。创建前 downloadManager 已指向这次下载，
 * 监听可在完成时通过 downloadManager.getInstaller() 发起安装。
 */
public abstract class BaseDownloadFactory {

    protected DownloadManager.Job downloadManager;

    public abstract DownloadListener createListener(DownloadTask task, Activity activity);
}
