/*
 * Receives either the parsed user info or an error message.
 */
package unnamed;

public interface UserInfoCallback {

    void onSuccess(UserInfoBean userInfo);

    void onFailure(String error);
}
