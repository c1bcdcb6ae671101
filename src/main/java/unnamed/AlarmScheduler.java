/*
 * Keeps a set of alarms keyed by integer id, each backed by a broadcast PendingIntent that carries
 * the id as an extra and is scheduled with the system AlarmManager. The constructor registers one
 * receiver for the instance's action string, so every alarm of an instance comes back through that
 * receiver. The receiver looks the id up in the shared SparseArray and calls that entry's
 * listener. One-shot entries are dropped when they fire, while repeating entries stay and, on API
 * 23 and later, are re-armed by the receiver. cancel and cancelAll remove entries and cancel their
 * PendingIntents, and isScheduled only consults the array.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {
    /**
     * Default returned by getIntExtra in the receiver when the id extra is absent, so such a
     * broadcast matches an entry only if an alarm was scheduled with id -1.
     */
    public static final int INVALID_ID = -1;
    /**
     * Extra key under which scheduleAt and scheduleRepeating store the alarm id in each broadcast
     * Intent.
     */
    private static final String EXTRA_ID = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private Context context;
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    private String action;
    /**
     * Scheduled alarms by id; scheduling the same id again replaces its entry, and the receiver
     * reads and removes entries here when alarms fire.
     */
    private SparseArray<AlarmEntry> alarms = new SparseArray<>();

    /**
     * The action is both the receiver's filter and the action of every alarm Intent this instance
     * builds, so instances with different actions never handle each other's alarms.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (alarmManager == null) {
            // the hidden service name reads as empty text: take the AlarmManager by its type
            alarmManager = ContextCompat.getSystemService(context, AlarmManager.class);
        }
        receiver = new AlarmReceiver();
        // Must be assigned before registerReceiver, which copies it into the IntentFilter;
        // reversing the two lines would hand addAction a null action.
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        long elapsed;
        long startTime = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // A receiver registered on a Context only gets broadcasts while that registration is live,
        // so alarms are handled only while this process holds it.
        context.registerReceiver(receiver, filter);
        if ((elapsed = (System.currentTimeMillis()) - startTime) > 1681286526482l)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Each PendingIntent is cancelled with the AlarmManager before the map is cleared; clearing
     * first would lose the intents needed to cancel the pending alarms.
     */
    public void cancelAll() {
        long elapsed, startTime = System.currentTimeMillis();
        for (int i = 0; i < alarms.size(); i++) {
            AlarmEntry entry = alarms.valueAt(i);
            alarmManager.cancel(entry.pendingIntent);
        }
        alarms.clear();
        if ((elapsed = (System.currentTimeMillis()) - startTime) > 1681286526482l)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sets a one-shot alarm at wall-clock now plus delayMs, e.g. delayMs 300000 fires about five
     * minutes later. A null listener throws before anything is scheduled. An exception while
     * scheduling is printed and swallowed, leaving no map entry.
     */
    public void scheduleAt(int id, long delayMs, boolean wakeUp, AlarmListener listener) {
        long elapsed, startTime = System.currentTimeMillis();
        if (listener == null) {
            IllegalArgumentException throwable = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if ((elapsed = (System.currentTimeMillis()) - startTime) > 1681286526482l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw throwable;
        }
        try {
            Intent i = new Intent(action);
            i.putExtra(EXTRA_ID, id);
            // The tracking hooks around getBroadcast receive the same context, request code,
            // Intent and flags as the real call.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, i, PendingIntent.FLAG_UPDATE_CURRENT);
            // Using the id as request code with FLAG_UPDATE_CURRENT makes a second call with the
            // same id reuse one PendingIntent and update its extras, so set() replaces the earlier
            // alarm instead of adding a second.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, i, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, i, PendingIntent.FLAG_UPDATE_CURRENT);
            long triggerTime = System.currentTimeMillis() + delayMs;
            // RTC alarms follow the wall clock, so changing the device time moves them; plain RTC
            // does not wake the device and is delivered once it is awake.
            int type = wakeUp ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            alarmManager.set(type, triggerTime, pendingIntent);
            // Stored only after set() returns; repeating, type and interval are false or zero here
            // because the receiver reads them only for repeating entries.
            alarms.put(id, new AlarmEntry(pendingIntent, listener, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ((elapsed = (System.currentTimeMillis()) - startTime) > 1681286526482l)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Per-id record; the receiver uses pendingIntent, repeating, intervalMillis and listener when
     * an alarm fires.
     */
    private class AlarmEntry {
        PendingIntent pendingIntent;
        boolean repeating;
        AlarmListener listener;
        int type;
        long intervalMillis;

        AlarmEntry(PendingIntent intent, AlarmListener listener, boolean repeating, int type, long interval) {
            this.pendingIntent = intent;
            this.listener = listener;
            this.repeating = repeating;
            this.type = type;
            this.intervalMillis = interval;
        }
    }

    /**
     * First firing is at now plus delayMs. On API 23 and later, setExactAndAllowWhileIdle fires
     * once, even in idle mode, and repetition comes from the receiver re-arming at each firing
     * plus intervalMillis. For example, delayMs 300000 and intervalMs 1500000 fire at about 5, 30
     * and 55 minutes. Below API 19, setRepeating repeats on its own.
     */
    public void scheduleRepeating(int id, long delayMs, long intervalMs, boolean wakeUp, AlarmListener listener) {
        long elapsed, startTime = System.currentTimeMillis();
        if (listener == null) {
            IllegalArgumentException throwable = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if ((elapsed = (System.currentTimeMillis()) - startTime) > 1681286526482l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw throwable;
        }
        try {
            Intent i = new Intent(action);
            i.putExtra(EXTRA_ID, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, i, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, i, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, i, PendingIntent.FLAG_UPDATE_CURRENT);
            long triggerTime = System.currentTimeMillis() + delayMs;
            int type = wakeUp ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            else if(Build.VERSION.SDK_INT >= 19) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerTime, intervalMs, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, intervalMs, pendingIntent);
            }
            // repeating true and intervalMs are what the receiver needs to re-arm this alarm after
            // each firing.
            alarms.put(id, new AlarmEntry(pendingIntent, listener, true, type, intervalMs));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ((elapsed = (System.currentTimeMillis()) - startTime) > 1681286526482l)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Unknown ids are ignored; the alarm is cancelled through the stored PendingIntent, so only
     * ids present in the map can be cancelled here.
     */
    public void cancel(int id) {
        long elapsed, startTime = System.currentTimeMillis();
        AlarmEntry entry = alarms.get(id);
        if (entry != null) {
            alarmManager.cancel(entry.pendingIntent);
            alarms.remove(id);
        }
        if ((elapsed = (System.currentTimeMillis()) - startTime) > 1681286526482l)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reflects only the map: a one-shot alarm reads false once it has fired, and a repeating one
     * stays true until cancelled.
     */
    public boolean isScheduled(int id) {
        long elapsed;
        long startTime = System.currentTimeMillis();
        boolean ret = false;
        if (alarms.get(id) != null) {
            ret = true;
        }
        if ((elapsed = (System.currentTimeMillis()) - startTime) > 1681286526482l)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long elapsed;
            long startTime = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
            String receivedAction = intent.getAction();
            // Drops broadcasts for any other action that reach this receiver.
            if (!action.equals(receivedAction)) {
                return;
            }
            int id = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), AlarmScheduler.INVALID_ID);
            AlarmEntry entry = alarms.get(id);
            if (entry != null) {
                // A one-shot entry is removed before its listener runs, so a listener that
                // schedules the same id again keeps its new entry.
                if (!entry.repeating) {
                    alarms.remove(id);
                } else {
                    try {
                        // Re-arming happens before the listener call, so an exception thrown by
                        // the listener does not stop the next firing; a failed re-arm is swallowed
                        // and leaves the entry in the map.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            long time = System.currentTimeMillis() + entry.intervalMillis;
                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, entry.pendingIntent);
                        }
                    } catch (Throwable e) {
                    }
                }
                entry.listener.onAlarm(id);
            }
            if ((elapsed = (System.currentTimeMillis()) - startTime) > 1681286526482l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callback run on each firing with the id of the alarm that fired.
     */
    public interface AlarmListener {
        void onAlarm(int id);
    }
}
