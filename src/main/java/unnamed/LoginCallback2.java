/*
 * Result callback whose onSuccess and onFailure defaults forward to onLoginSuccess and
 * onLoginFailure, so overriding either pair receives results; overriding onSuccess itself stops
 * the forwarding.
 */
package unnamed;

/**
 * 登录 / 拉取账号信息的结果回调。
 * <p>
 * 调用方只调 onSuccess / onFailure；页面桥（BaseWebInterface）按 onLoginSuccess / onLoginFailure
 * 的名字实现同一回调，所以默认实现把前者转给后者。
 */
public interface LoginCallback2 {

    default void onSuccess(AccountInfo accountInfo) {
        onLoginSuccess(accountInfo);
    }

    default void onFailure(String error) {
        onLoginFailure(error);
    }

    default void onLoginSuccess(AccountInfo accountInfo) {
    }

    default void onLoginFailure(String error) {
    }
}
