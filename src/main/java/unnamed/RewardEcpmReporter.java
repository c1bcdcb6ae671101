/*
 * Forwards the eCPM of each qualifying load as a decimal string, converted through
 * AccumulativeArpuCache. It keeps no state and does no accumulation, and report() does nothing.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

/**
 * 激励视频ECPM上报器
 */
public class RewardEcpmReporter implements AdLoadListener {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void onEcpmReport(AdLoader adLoader, Callback2 callback2) {
        if (null == adLoader) {
            return;
        }

        // Only loaders whose position type is 5 are reported; all others are ignored.
        if (adLoader.getPositionType() != 5) {
            return;
        }

        String positionId = adLoader.getPositionId();
        double ecpm = adLoader.getEcpm();

        AccumulativeArpuCache.getInstance().convertDecimal(ecpm, decimal -> reportPosition(positionId, callback2, decimal));
    }

    private static void reportPosition(String positionId, Callback2 callback2, BigDecimal decimal) {
        DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + decimal.toString());

        // Every qualifying load produces one callback. Unlike AdRevenueTracker, repeated equal
        // values are not suppressed.
        callback2.onResult(decimal.toString());
    }

    @Override
    public void report(Callback2 callback2) {

    }

    @Override
    public int getType() {
        return 6;
    }
}
