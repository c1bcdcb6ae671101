/*
 * Every method has a default, so an implementer overrides only what it needs. The four methods
 * DownloadManager calls forward to the four on* methods, which do nothing by default. Overriding
 * show or another forwarding method stops the call from reaching its on* counterpart.
 */
package unnamed;

import java.io.File;

/**
 * 下载过程的监听，在主线程回调（由 BaseDownloadFactory 创建，见 DownloadManager）。
 * <p>
 * DownloadManager 调 show / onDownloadProgress / onDownloadComplete / onDownloadError；
 * 游戏桥（ICocosBridgeHandle）以 onStart / onProgress / onComplete / onError 的名字实现同一监听，
 * 默认实现把前者转给后者。
 */
public interface DownloadListener {

    /** 下载开始 */
    default void show() {
        onStart();
    }

    default void onDownloadProgress(long current, long max) {
        onProgress(current, max);
    }

    default void onDownloadComplete(File file) {
        onComplete(file);
    }

    default void onDownloadError(Throwable e) {
        onError(e);
    }

    default void onStart() {
    }

    default void onProgress(long current, long max) {
    }

    default void onComplete(File file) {
    }

    default void onError(Throwable e) {
    }
}
