/*
 * Reports the eCPM of ad requests with position type 4 or 6. requestAd hands the loader's eCPM to
 * AccumulativeArpuCache for conversion to a BigDecimal. In the conversion callback, reportEcpm
 * logs the position id and value and passes the decimal's string form to the caller's callback.
 * Other position types and a null loader produce no callback. prefetch does nothing and
 * getPriority returns 7.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import com.syvetor.vipgift.StringDecoder;

public class EcpmAdTracker implements AdLoadListener {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void prefetch(Callback2 callback) {
        long timestamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1681286526401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long timestamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1681286526401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 7;
    }

    /**
     * Called only from the conversion callback set up in requestAd. The callback receives
     * bigDecimal.toString(), so a value with scale 2 such as 12.50 arrives as "12.50", with
     * trailing zeros kept.
     */
    private static void reportEcpm(AdLoader adLoader, Callback2 callback, BigDecimal bigDecimal) {
        long timestamp = System.currentTimeMillis();
        DebugLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId());
        DebugLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bigDecimal.toString());
        callback.onResult(bigDecimal.toString());

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1681286526401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestAd(AdLoader adLoader, Callback2 callback) {
        long timestamp = System.currentTimeMillis();

        // A null loader returns at once and the callback is never invoked.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1681286526401L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        if (positionType == 6 || positionType == 4) {
            // The lambda captures adLoader and callback, and both are used whenever convertDecimal
            // delivers its result.
            AccumulativeArpuCache.getInstance().convertDecimal(adLoader.getEcpm(), result -> reportEcpm(adLoader, callback, result));
        }

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1681286526401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
