/*
 * Callback in two layers: the flow calls onSuccess, onFailure and onCancel, which by default
 * forward to the matching onAuth method, whose default does nothing.
 */
package com.syvetor.business.router.account.alipay;

/**
 * 支付宝授权回调。
 * <p>
 * 授权流程调用 onSuccess / onFailure / onCancel；调用方可重写这一组，
 * 也可重写 onAuthSuccess / onAuthFailure / onAuthCancel（前一组默认转给后一组）。
 * </p>
 */
public interface AlipayAuthCallback {

    /**
     * If an implementation overrides onSuccess and does not call onAuthSuccess, an override of
     * onAuthSuccess is never reached.
     */
    default void onSuccess(AlipayAuthBean bean) {
        onAuthSuccess(bean);
    }

    default void onFailure(String errorMsg) {
        onAuthFailure(errorMsg);
    }

    default void onCancel() {
        onAuthCancel();
    }

    default void onAuthSuccess(AlipayAuthBean bean) {
    }

    default void onAuthFailure(String errorMsg) {
    }

    default void onAuthCancel() {
    }
}
