/*
 * WeChat login and unbind contract; results arrive through an EventCallback.
 */
package unnamed;

import android.content.Context;

public interface WeChatLoginApi {

    void startWeChatLogin(Context context, EventCallback callback);

    void unbindWeChat(Context context, EventCallback callback);
}
