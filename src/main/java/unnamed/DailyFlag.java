/*
 * Stores the current time in shared preferences and later checks whether that stored time falls on
 * the same calendar day as now. Both methods use the same preferences file and key. When j.j()
 * returns null, nothing is written and the check returns false.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;

public class DailyFlag {
    private static final String prefsName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String dayKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void markToday() {
        if (com.telmeno.core.adcore.core.j.j() != null) {
            Calendar calendar = Calendar.getInstance();
            long today = calendar.getTimeInMillis();
            android.content.SharedPreferences prefs = com.telmeno.core.adcore.core.j.j().getSharedPreferences(prefsName, 0);
            prefs.edit().putLong(dayKey, today).apply();
        }
    }


    public static boolean isShownToday() {
        if (com.telmeno.core.adcore.core.j.j() != null) {
            android.content.SharedPreferences prefs = com.telmeno.core.adcore.core.j.j().getSharedPreferences(prefsName, 0);
            long lastTime = prefs.getLong(dayKey, 0L);
            // A zero value means nothing has been stored yet, so the check reports false.
            if (lastTime == 0) {
                return false;
            }

            Calendar lastCal = Calendar.getInstance();
            lastCal.setTimeInMillis(lastTime);

            Calendar now = Calendar.getInstance();

            // Matching both year and day-of-year means 23:59 and 00:01 the next day do not match,
            // and neither does the same day-of-year in a different year.
            return now.get(Calendar.YEAR) == lastCal.get(Calendar.YEAR)
                    && now.get(Calendar.DAY_OF_YEAR) == lastCal.get(Calendar.DAY_OF_YEAR);
        }
        return false;

    }
}
