/*
 * Declares five abstract callbacks keyed by download url. onPending and onError are defaults that
 * forward to onStarted and onFailed, so FileDownloaderHelper can call them without every
 * implementer handling them.
 */
package unnamed;

/**
 * 文件下载进度的监听（FileDownloaderHelper.addCallback），参数为下载地址。
 * FileDownloaderHelper 以 onPending / onError 通知开始与失败，对应 onStarted / onFailed。
 */
public interface DownloadListener2 {

    void onStarted(String url);

    /**
     * @param progress 百分比
     * @param speed    下载速度（KB/s）
     */
    void onProgress(String url, int progress, long speed);

    void onCompleted(String url);

    void onFailed(String url);

    void onPaused(String url);

    default void onPending(String url) {
        onStarted(url);
    }

    default void onError(String url) {
        onFailed(url);
    }
}
