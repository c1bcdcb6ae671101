/*
 * Declares Alipay sign-in and unbinding. Both take a Context to start from and report the outcome
 * through the same AlipayAuthCallback type.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

public interface AlipayLoginApi {

    void startAlipayLogin(Context context, AlipayAuthCallback callback);

    void unbindAlipay(Context context, AlipayAuthCallback callback);
}
