/*
 * Adapts the three AccountLoginListener events to success, failure and cancel hooks that
 * subclasses override; every hook is empty by default, so an outcome nobody overrides is silently
 * dropped.
 */
package unnamed;

/**
 * 登录监听的便捷类：授权结果 → onSuccess，出错 → onFailure，用户取消 → onCancel。
 */
public class LoginCallback implements AccountLoginListener {

    @Override
    public void addResultListener(RequestParams requestParams) {
        onSuccess(requestParams);
    }

    @Override
    public void showMessage(String message) {
        onFailure(message);
    }

    @Override
    public void dismiss() {
        onCancel();
    }

    public void onSuccess(RequestParams params) {
    }

    public void onFailure(String errorMsg) {
    }

    public void onCancel() {
    }
}
