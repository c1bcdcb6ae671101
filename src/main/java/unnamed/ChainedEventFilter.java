/*
 * Passes each filter decision to a wrapped StatFilter, returning false when none is wrapped, and
 * times that call.
 */
package unnamed;

import com.telmeno.core.statistics.support.StatFilter;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

class ChainedEventFilter implements StatFilter {

    private final StatFilter delegate;

    ChainedEventFilter(StatFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String eventName, JSONObject config) {
        long startTime = System.currentTimeMillis();
        // The null check short-circuits, so a missing delegate keeps the event instead of throwing
        // a NullPointerException.
        boolean c = delegate != null && delegate.shouldFilter(eventName, config);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime-startTime;
        if (elapsed > 1681286525972L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c;
    }
}
