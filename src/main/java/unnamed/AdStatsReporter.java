/*
 * Static entry points that forward each call to the RuleDispatcher singleton with the arguments
 * unchanged. The single method that has a return value hands back the dispatcher's result as it
 * is. The class keeps no state of its own, so the order of calls matters only as far as
 * RuleDispatcher needs it.
 */
package unnamed;

import java.util.List;

public class AdStatsReporter {

    /**
     * Passes the three ints and the list to RuleDispatcher.configureAll in the same order; nothing
     * here checks or copies the list.
     */
    public static void reportEvent(int p1, int p2, int p3, List<String> list) {
        long currentTimeMillis = System.currentTimeMillis();
        RuleDispatcher.getInstance().configureAll(p1, p2, p3, list);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526258L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No counting happens in this class; the int comes straight from RuleDispatcher.check for the
     * same five arguments.
     */
    public static int recordCount(String category, String action, String label, boolean isVideo, boolean showDetail) {
        long currentTimeMillis = System.currentTimeMillis();
        int result = RuleDispatcher.getInstance().check(category, action, label, isVideo, showDetail);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526258L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Forwards the three strings to RuleDispatcher.onEvent and returns nothing.
     */
    public static void logEvent(String category, String action, String label) {
        long currentTimeMillis = System.currentTimeMillis();
        RuleDispatcher.getInstance().onEvent(category, action, label);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526258L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards all five arguments, with value and extra in the same order, to
     * RuleDispatcher.release.
     */
    public static void logEventWithValue(String category, String action, String label, int value, String extra) {
        long currentTimeMillis = System.currentTimeMillis();
        RuleDispatcher.getInstance().release(category, action, label, value, extra);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526258L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
