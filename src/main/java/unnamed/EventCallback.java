/*
 * Callback contract for registering a result listener with request parameters, showing a message
 * and dismissing.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface EventCallback {

    String label = StringDecoder.decode(new byte[]{}, new byte[]{});

    void addResultListener(RequestParams requestParams);

    void showMessage(String message);

    void dismiss();
}
