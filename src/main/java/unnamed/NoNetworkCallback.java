/*
 * Single-method listener invoked when the no-network dialog is dismissed.
 */
package unnamed;

/**
 * 无网络弹窗关闭时的回调。
 */
public interface NoNetworkCallback {

    void onDismiss();
}
