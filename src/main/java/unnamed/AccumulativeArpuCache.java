/*
 * Keeps a daily running total of reported ad eCPM values, derives an ARPU figure from it, and
 * saves both as JSON in an MMKV store so they survive restarts. A single lazily created instance
 * restores earlier totals in its constructor and defaults missing ones to zero. Each onEcpmReport
 * call passes through recordEcpm and convertDecimal into updateArpu. Under the write lock,
 * updateArpu resets the totals when the cached day is not today, adds the new value, recomputes
 * ARPU, may notify the callback, and writes the record back. getAccumulativeArpu reads the shared
 * totals without taking the lock.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import com.syvetor.vipgift.StringDecoder;

public class AccumulativeArpuCache implements AdLoadListener {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String prefKey =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String dateKey =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    private final MMKV store = com.telmeno.core.base.utils.d.a(
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    private int showCount = 0;
    /**
     * Sum of every eCPM value reported since the last daily reset; never null after construction.
     */
    private BigDecimal accumulativeEcpm;
    private BigDecimal accumulativeArpu;
    /**
     * Formatted day of the last update; null or empty until the first update, which makes
     * isDateToday return false.
     */
    private String cacheDay;

    /**
     * Private so instances come only from SingletonHolder; the record fields come back as decimal
     * strings and are rebuilt exactly.
     */
    private AccumulativeArpuCache() {
        String data = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(data)) {
            ArpuRecord rd = JSON.parseObject(data, ArpuRecord.class);

            if (rd != null) {
                showCount = rd.showCount;
                accumulativeEcpm = new BigDecimal(rd.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(rd.accumulativeArpu);
                cacheDay = rd.cacheDayArpu;
            }
        }

        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public void onEcpmReport(AdLoader loader, AdLoadListener.ArpuCallback callback) {
        // A null loader is ignored, so nothing is counted or stored.
        if (loader == null) {
            return;
        }
        recordEcpm(loader.getPositionId(), loader.getEcpm(), callback);
    }

    @Override
    public void requestRecord(AdLoadListener.ArpuCallback callback) {
        //do nothing
    }

    private void recordEcpm(String adId, double ecpm, AdLoadListener.ArpuCallback callback) {
        // convertDecimal calls back synchronously, so updateArpu finishes before this method
        // returns.
        convertDecimal(ecpm, value -> updateArpu(adId, callback, value));
    }

    private void updateArpu(String adId, AdLoadListener.ArpuCallback callback, BigDecimal value) {
        lock.writeLock().lock();
        try {
            DebugLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            DebugLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + value);

            // Resetting before incrementing means the first report of a new day starts from a
            // count of 1 and a total equal to its own eCPM.
            if (!isDateToday(cacheDay)) {
                showCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                accumulativeArpu = new BigDecimal(0);
            }

            DebugLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            DebugLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            DebugLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeArpu.toString());

            showCount++;
            accumulativeEcpm = accumulativeEcpm.add(value);
            DebugLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            DebugLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());

            // This equals the total divided by 10, kept to three decimals and rounded away from
            // zero; a total of 12.3456 becomes 1234.56 / 1000 = 1.23456, stored as 1.235.
            BigDecimal arpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            DebugLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            if (isShownToday()) {
                DebugLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // compareTo ignores scale, so 1.23 and 1.230 count as equal and do not trigger a
                // callback.
                if (arpu.compareTo(accumulativeArpu) != 0) {
                    DebugLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (callback != null) {
                        callback.onArpuChanged(arpu.toString());
                    }
                }
            }
            else {
                DebugLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            DebugLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Stored whether or not the callback fired, so the next comparison is against this
            // value.
            accumulativeArpu = arpu;
            // DateFormat.format accepts the long as a Number; the pattern decides what counts as
            // one day.
            cacheDay = dateFormat.format(System.currentTimeMillis());
            String rd = ArpuRecord.serialize(showCount,
                    accumulativeEcpm.toString(),
                    accumulativeArpu.toString(),
                    cacheDay);
            // The record is rewritten on every report, so the store always holds the latest
            // totals.
            store.putString(statsKey, rd);
        }
        finally {
            lock.writeLock().unlock();
        }
    }

    public void convertDecimal(double ecpm, ResultCallback callback) {
        // valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 instead of its long
        // binary expansion.
        final BigDecimal result = BigDecimal.valueOf(ecpm);
        callback.result(result);
    }

    public BigDecimal getAccumulativeArpu() {
        return accumulativeArpu;
    }

    // The first stored date is kept; only that day counts as "today" afterwards.
    private boolean isShownToday() {
        String sd = this.store.getString(dateKey, null);
        if (TextUtils.isEmpty(sd)) {
            // On the first call ever, today is recorded and true is returned, so the first report
            // can notify.
            this.store.putString(dateKey, dateFormat.format(System.currentTimeMillis()));
            return true;
        }
        return sd.equals(dateFormat.format(System.currentTimeMillis()));
    }

    private boolean isDateToday(String date) {
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        // Compares formatted strings, so two timestamps match whenever they fall on the same
        // formatted day.
        return date.equals(dateFormat.format(System.currentTimeMillis()));
    }

    public static AccumulativeArpuCache getInstance() {
        // The holder class is initialised on first access, and the JVM creates INSTANCE only once.
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final AccumulativeArpuCache INSTANCE = new AccumulativeArpuCache();
    }

    /**
     * The JSONField names set the keys in the stored JSON; renaming them would leave the
     * constructor unable to read records that are already saved.
     */
    private static class ArpuRecord {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        /**
         * Builds a throwaway record only to produce its JSON text; decimals are passed as strings
         * to keep their exact digits.
         */
        public static String serialize(int showCount,
                                       String accumulativeEcpm,
                                       String accumulativeArpu,
                                       String cacheDayArpu) {
            ArpuRecord rd = new ArpuRecord();
            rd.showCount = showCount;
            rd.accumulativeEcpm = accumulativeEcpm;
            rd.accumulativeArpu = accumulativeArpu;
            rd.cacheDayArpu = cacheDayArpu;

            return JSON.toJSONString(rd);
        }

    }

    public interface ResultCallback {

        void result(BigDecimal value);
    }
}
