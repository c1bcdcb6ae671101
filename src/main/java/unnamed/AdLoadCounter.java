/*
 * Counts ad requests whose position type is 4 or 6 and keeps the running total in an MMKV store,
 * so it persists beyond the instance. The count is read from the store when the instance is
 * created. On each matching requestAd it is incremented under a write lock, reported to the
 * callback as a decimal string, and then written back. prefetch does nothing and getPriority
 * returns 5.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 对位置类型为4或6的广告计数，并将计数保存到MMKV
 */
public class AdLoadCounter implements AdLoadListener {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * The starting value comes from the store and defaults to 0 when nothing has been saved yet.
     */
    private int count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void prefetch(Callback2 callback) {
        long timestamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1681286526401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long timestamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1681286526401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 5;
    }

    @Override
    public void requestAd(AdLoader adLoader, Callback2 callback) {
        long timestamp = System.currentTimeMillis();

        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1681286526401L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        // Only types 4 and 6 are counted. For example, a type-4 request after a stored count of 3
        // raises it to 4 and passes "4" to the callback.
        if (positionType == 6 || positionType == 4) {
            // The write lock keeps the increment, the callback and the store write together, so
            // two concurrent requests cannot report the same number.
            lock.writeLock().lock();
            try {
                count++;
                DebugLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId());
                DebugLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                callback.onResult(String.valueOf(count));
                store.encode(countKey, count);
            } catch (Throwable e) {
                lock.writeLock().unlock();

                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1681286526401L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            // The normal path unlocks here rather than in a finally block, which is why the catch
            // branch has to unlock on its own.
            lock.writeLock().unlock();
        }

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1681286526401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
