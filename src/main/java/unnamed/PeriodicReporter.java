/*
 * Runs a periodic report cycle on an AlarmScheduler obtained from SchedulerRegistry, using alarm
 * id 4. startReporting cancels any earlier id-4 alarm, or fetches the scheduler on the first call,
 * then logs a timestamp and schedules a repeating alarm. On each firing, when AdSdk has an
 * application, it flushes AdReportManager reports, sends a statistics event with an empty JSON
 * object and calls refresh, then logs another timestamp. logAndReport writes text to logcat in
 * debug mode and to a file logger when the config enables file logging.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdSdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class PeriodicReporter {

    /**
     * First firing comes 300000 ms (5 minutes) after startReporting, then every 1500000 ms (25
     * minutes).
     */
    private static final int SHORT_INTERVAL_MS = 5 * 60 * 1000;
    private static final int LONG_INTERVAL_MS = 25 * 60 * 1000;

    private static Timer timer;
    /**
     * Shared across calls: once set, later startReporting calls only cancel id 4 before scheduling
     * it again.
     */
    private static AlarmScheduler alarmScheduler;
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static void startReporting() {
        long elapsed, startTime = System.currentTimeMillis();
        if (alarmScheduler != null) {
            alarmScheduler.cancel(4);
        } else {
            alarmScheduler = SchedulerRegistry.getInstance(AdSdk.getApplication()).getScheduler(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (alarmScheduler == null) {
                // the hidden name reads as empty text, which the registry refuses: name the scheduler after this class
                alarmScheduler = SchedulerRegistry.getInstance(AdSdk.getApplication()).getScheduler(PeriodicReporter.class.getName());
            }
        }
        logAndReport(formatNow() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each call installs a new anonymous listener for id 4, replacing the map entry left by
        // the previous call.
        alarmScheduler.scheduleRepeating(4, SHORT_INTERVAL_MS, LONG_INTERVAL_MS, true, new AlarmScheduler.AlarmListener() {
            @Override
            public void onAlarm(int id) {
                long elapsed, startTime = System.currentTimeMillis();
                Application context = AdSdk.getApplication();
                // Without an application the reports are skipped, but the timestamp is still
                // logged.
                if (context != null) {
                    AdReportManager.getInstance().reportAll();
                    JSONObject o = new JSONObject();
                    StatisticsReporter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), o);
                    refresh(context);
                }
                logAndReport(formatNow() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if ((elapsed = (System.currentTimeMillis()) - startTime) > 1681286526483l)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        if ((elapsed = (System.currentTimeMillis()) - startTime) > 1681286526483l)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    private static void logAndReport(String text) {
        long elapsed, startTime = System.currentTimeMillis();
        if (AdSdk.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{},
                    new byte[]{}), text);
        }
        // A null config is treated as file logging switched off.
        if ((AdSdk.getConfig() != null ? AdSdk.getConfig().isFileLogEnabled() : false)) {
            LogUtils2.createFileLogger(TAG).writeLine(text);
        }
        if ((elapsed = (System.currentTimeMillis()) - startTime) > 1681286526483l)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void refresh(Context context) {
        long elapsed, startTime = System.currentTimeMillis();
        if ((elapsed = (System.currentTimeMillis()) - startTime) > 1681286526483l)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String formatNow() {
        long elapsed, startTime = System.currentTimeMillis();
        Date d = new Date();
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String ret = dateFormat.format(d);
        if ((elapsed = (System.currentTimeMillis()) - startTime) > 1681286526483l)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

}
