/*
 * Decides whether an event is kept out of upload, based on a service-provided event list, two
 * integer fields of the event's config and three fixed event names. An event with none of those
 * names is filtered exactly when it is listed. Each named event has its own condition. Otherwise
 * the decision falls to the delegate, or is false when there is no delegate.
 */
package unnamed;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.support.StatFilter;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import org.json.JSONObject;

class UploadEventFilter implements StatFilter {

    private final StatFilter delegate;

    UploadEventFilter(StatFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String eventName, JSONObject config) {
        long startTime = System.currentTimeMillis();
        List<String> filterUploadEventList = ServiceManager.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // optInt returns 0 for a missing key, so an absent field counts as zero.
        int flagValue = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean flagIsZero = flagValue == 0;
        boolean inFilterList;
        // A null or empty list means no event is listed.
        if (filterUploadEventList == null || filterUploadEventList.size() <= 0) {
            inFilterList = false;
        } else {
            inFilterList = filterUploadEventList.contains(eventName);
        }
        boolean inFilterListNot200;
        if (inFilterList) {
            // Checked only for listed events; a missing field reads 0, which is not 200, so it
            // counts.
            inFilterListNot200 = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;
        } else {
            inFilterListNot200 = false;
        }
        boolean matchesFirst = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        boolean matchesSecond = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        boolean matchesThird = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        // An unnamed event on the list returns true. For the named events, filtering happens when
        // the second has the flag at 0, the third is listed with a value other than 200, or the
        // first is listed; otherwise the empty branch falls through.
        if ((!matchesSecond && !matchesThird && !matchesFirst)) {
            if (inFilterList) {
                long endTime = System.currentTimeMillis();
                long elapsed = endTime-startTime;
                if (elapsed > 1681286525972L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if (!(matchesSecond && flagIsZero) && !(matchesThird && inFilterListNot200) && !(matchesFirst && inFilterList)) {
        } else {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime-startTime;
            if (elapsed > 1681286525972L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Reached by unnamed events that are not listed and by named events whose condition fails.
        boolean c = delegate != null && delegate.shouldFilter(eventName, config);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime-startTime;
        if (elapsed > 1681286525972L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c;
    }
}
