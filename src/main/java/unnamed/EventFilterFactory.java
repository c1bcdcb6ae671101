/*
 * Builds the event filter for stat uploads: an UploadEventFilter with no delegate, so only its own
 * rules decide, with the construction timed.
 */
package unnamed;

import com.telmeno.core.statistics.support.StatFilter;
import com.syvetor.vipgift.StringDecoder;

public class EventFilterFactory {

    public StatFilter createFilter() {
        long startTime = System.currentTimeMillis();
        UploadEventFilter filter = new UploadEventFilter(null);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime-startTime;
        if (elapsed > 1681286525972L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filter;
    }
}
