/*
 * Runs a callback first after one delay and then repeatedly after another, using a Handler that
 * sends MSG_FIRE messages to itself. schedule stores the callback and delays and calls start,
 * which arms a message only while the timer is stopped. reset cancels pending fires. fire cancels
 * them, runs the callback at once and leaves the timer stopped until start is called again.
 * Whether a first firing ever happened is kept in a PreferenceStore, so later instances use the
 * repeat delay from the start.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AppContextHolder;

class RepeatingTimer {
    private static final int MSG_RESET = 0;
    private static final int MSG_START = 1;
    private static final int MSG_TICK = 2;
    private static final int MSG_FIRE = 3;

    private Handler handler;
    private PreferenceStore prefs;

    private long repeatDelayMs;
    private long firstDelayMs;
    private Runnable callback;

    /**
     * Loaded from storage in the constructor; once true, start arms MSG_TICK instead of MSG_START.
     */
    private boolean firedBefore;

    /**
     * Guards start so that only a stopped timer arms a new message; it starts out true so the
     * first start arms one.
     */
    private boolean stopped;

    public RepeatingTimer() {
        // The no-argument Handler constructor binds to the looper of the constructing thread, so
        // ticks and their callback run on that thread.
        handler = new TimerHandler();
        prefs = new PreferenceStore(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        firedBefore = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
        stopped = true;
    }

    void reset() {
        handler.removeMessages(MSG_FIRE);
        LogUtils2.info(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        stopped = true;
    }

    /**
     * Example: with firedBefore false the first callback comes after firstDelayMs; with it true,
     * after repeatDelayMs.
     */
    void start() {
        if (stopped) {
            if (!firedBefore) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_TICK);
            }
        }
        LogUtils2.info(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        stopped = false;
    }

    void schedule(Runnable callback, long delay, long repeat) {
        this.callback = callback;
        this.firstDelayMs = delay;
        this.repeatDelayMs = repeat;
        start();
    }

    /**
     * The callback runs synchronously on the caller's thread and no message is re-armed here, so
     * ticks resume only after start.
     */
    void fire() {
        reset();
        callback.run();
        if (!firedBefore) {
            markFired();
        }
    }

    private void markFired() {
        firedBefore = true;
        prefs.setBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
        LogUtils2.info(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    private class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_RESET:
                    removeMessages(MSG_FIRE);
                    sendEmptyMessageDelayed(MSG_FIRE, repeatDelayMs);
                    break;

                case MSG_START:
                    // arg1 carries the first delay so the first tick can be recognised
                    Message message = Message.obtain();
                    message.what = MSG_FIRE;
                    // Example: a firstDelayMs of 60 000 is stored in arg1; the later fires are
                    // sent empty and carry arg1 0, so only this one marks the timer fired.
                    message.arg1 = (int) firstDelayMs;
                    sendMessageDelayed(message, firstDelayMs);
                    break;

                case MSG_TICK:
                    sendEmptyMessageDelayed(MSG_FIRE, repeatDelayMs);
                    break;

                case MSG_FIRE:
                    callback.run();
                    if (msg.arg1 == firstDelayMs) {
                        markFired();
                    }
                    // Each fire arms the next, so the chain continues until reset removes the
                    // pending message.
                    sendEmptyMessageDelayed(MSG_FIRE, repeatDelayMs);
                    break;

                default:
                    break;
            }
        }
    }
}
