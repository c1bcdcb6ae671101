package com.syvetor.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页容器的 WebChromeClient：把网页的选择文件请求交给容器（{@link WebChromeCallback}）。
 */
public class ProgressWebChromeClient extends WebChromeClient {

    /**
     * 选择文件请求的处理者
     */
    public interface WebChromeCallback {
        /**
         * 旧版 WebView 的单文件选择
         */
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        /**
         * Android 5.0 起的文件选择
         */
        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }

    private final WebChromeCallback callback;

    public ProgressWebChromeClient(WebChromeCallback callback) {
        this.callback = callback;
    }

    /**
     * 旧版 WebView 调用的隐藏方法
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (callback != null) {
            callback.openFileChooserCallBack(uploadMsg, acceptType);
        } else if (uploadMsg != null) {
            uploadMsg.onReceiveValue(null);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (callback == null) {
            return false;
        }
        callback.showFileChooserCallBack(filePathCallback);
        return true;
    }
}
