/*
 * Turns a batch of cached stats into one JSON body and hands it to StatConfig to send. A null or
 * empty batch, or one for which StatUtils.buildUploadJson returns null, ends without calling
 * upload. baseTime is the elapsedRealtime captured at construction and is passed to every build,
 * so all batches from one uploader share that reference point.
 */
package unnamed;

import android.os.SystemClock;

import com.telmeno.core.statistics.cache.repository.Stat;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import org.json.JSONObject;

final class StatUploader {

    private final StatConfig config;

    /**
     * Taken from the monotonic elapsedRealtime clock, so changes to the wall clock do not shift
     * it.
     */
    private final long baseTime;

    StatUploader(StatConfig config) {
        this.config = config;
        this.baseTime = SystemClock.elapsedRealtime();
    }

    void uploadStats(List<Stat> data) {
        long startTime = System.currentTimeMillis();
        if (data == null || data.isEmpty()) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime-startTime;
            if (elapsed > 1681286525966L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = StatUtils.buildUploadJson(data, baseTime);
        if (json == null) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime-startTime;
            if (elapsed > 1681286525966L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        config.upload(json);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime-startTime;
        if (elapsed > 1681286525966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
