/*
 * Runs a five-second Android CountDownTimer that passes 0 to the given IntCallback on each tick,
 * roughly every 500 ms. The constructor starts the timer at once, so start() both creates and
 * launches it. cancel() stops any further ticks. Every method times itself and prints only above a
 * fixed constant.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

//定时回调
public class CallbackTimer {
    /**
     * Total run length is 5000 ms, with ticks requested every 500 ms.
     */
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);
    /**
     * Set once in the constructor and never cleared, so cancel can be called repeatedly.
     */
    private CountDownTimer timer;


    /**
     * CountDownTimer posts through a Handler, so this must run on a thread with a Looper, such as
     * the main thread. The callback then runs on that thread.
     */
    private CallbackTimer(IntCallback callback) {
        timer = new CountDownTimer(TIMEOUT_MILLIS, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                long mtsStartTime = System.currentTimeMillis();
                // millisUntilFinished is dropped, and the callback always receives 0, so it cannot
                // tell how much time remains.
                callback.accept(0);
                long mtsStopTime = System.currentTimeMillis();
                long mtsCurrentTimeMillis = mtsStopTime - mtsStartTime;
              	if (mtsCurrentTimeMillis >1681286526420L) {
    				System.out.println(mtsCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    			}
            }

            @Override
            public void onFinish() {
                long mtsStartTime = System.currentTimeMillis();
                long mtsStopTime = System.currentTimeMillis();
                long mtsCurrentTimeMillis = mtsStopTime - mtsStartTime;
            	if (mtsCurrentTimeMillis >1681286526420L) {
                	System.out.println(mtsCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        timer.start();
    }

    public static CallbackTimer start(IntCallback callback) {
        long mtsStartTime = System.currentTimeMillis();
        CallbackTimer callbackTimer = new CallbackTimer(callback);
        long mtsStopTime = System.currentTimeMillis();
        long mtsCurrentTimeMillis = mtsStopTime - mtsStartTime;
        if (mtsCurrentTimeMillis >1681286526420L) {
        	System.out.println(mtsCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callbackTimer;
    }

    public void cancel() {
        long mtsStartTime = System.currentTimeMillis();

        if (timer == null) {
            long mtsStopTime = System.currentTimeMillis();
            long mtsCurrentTimeMillis = mtsStopTime - mtsStartTime;
        	if (mtsCurrentTimeMillis >1681286526420L) {
            	System.out.println(mtsCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // After cancel, no more onTick or onFinish calls are delivered.
        timer.cancel();
        long mtsStopTime2 = System.currentTimeMillis();
        long mtsCurrentTimeMillis2 = mtsStopTime2 - mtsStartTime;
        if (mtsCurrentTimeMillis2 >1681286526420L) {
        	System.out.println(mtsCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
