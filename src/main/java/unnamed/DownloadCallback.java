/*
 * Maps the DownloadListener2 callbacks onto onDownload* names, so an implementer writes only the
 * five onDownload* methods. Each default passes the url through unchanged. onFailed lands in
 * onDownloadCancelled, so a failure and a cancel look the same. onPending and onError reach these
 * methods through DownloadListener2's own defaults.
 */
package unnamed;

/**
 * MustangDownloadManager 的下载监听，以 onDownload* 的名字接收 DownloadListener2 的通知（key 为下载地址）。
 */
public interface DownloadCallback extends DownloadListener2 {

    void onDownloadStarted(String key);

    void onDownloadProgress(String key, int progress, long speed);

    void onDownloadCompleted(String key);

    /** 下载失败或被取消 */
    void onDownloadCancelled(String key);

    void onDownloadPaused(String key);

    @Override
    default void onStarted(String url) {
        onDownloadStarted(url);
    }

    @Override
    default void onProgress(String url, int progress, long speed) {
        onDownloadProgress(url, progress, speed);
    }

    @Override
    default void onCompleted(String url) {
        onDownloadCompleted(url);
    }

    @Override
    default void onFailed(String url) {
        onDownloadCancelled(url);
    }

    @Override
    default void onPaused(String url) {
        onDownloadPaused(url);
    }
}
