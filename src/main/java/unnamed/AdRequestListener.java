/*
 * Receives the result of a position request: the loaded PositionConfigBean on success, or an error
 * code and message on failure.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

public interface AdRequestListener {

    void onConfigLoaded(PositionConfigBean positionConfigBean);

    void onAdFailed(int code, String message);
}
