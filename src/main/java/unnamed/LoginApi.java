/*
 * Declares one entry point that starts a login for a given source and context and reports the
 * outcome to the imported LoginCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.other.LoginCallback;

public interface LoginApi {

    void loginWithCallback(String source, Context context, LoginCallback loginCallback);
}
