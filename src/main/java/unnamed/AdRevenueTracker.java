/*
 * Keeps a running total of ad eCPM while the user is within one day of their attribution time, and
 * derives an accumulated value from it. Each load notification converts the eCPM through
 * AccumulativeArpuCache and then adds it under a write lock. The derived value is sent through the
 * callback only when it differs from the previous one. The count, total and value are saved as a
 * JSON snapshot in MMKV after every update, and the constructor restores them from that snapshot.
 * report() does nothing here.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 累计广告收益操作类
 */
public class AdRevenueTracker implements AdLoadListener {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;

    /**
     * 当前验证周期累计曝光次数
     */
    private int showCount;
    /**
     * 当前验证周期累计ecpm
     */
    private BigDecimal totalEcpm;
    /**
     * 当前验证周期累计arpu
     */
    private BigDecimal arpu;

    /**
     * MMKV 用到的KEY
     */
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public AdRevenueTracker() {
        store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If no snapshot was stored, or it is empty, the count stays 0 and both decimals fall back
        // to zero below.
        String json = store.decodeString(cacheKey, null);

        if (!TextUtils.isEmpty(json)) {
            RevenueSnapshot snapshot = JSON.parseObject(json, RevenueSnapshot.class);
            if (null != snapshot) {
                this.showCount = snapshot.showCount;
                this.totalEcpm = new BigDecimal(snapshot.totalEcpm);
                this.arpu = new BigDecimal(snapshot.arpu);
            }
        }

        if (null == this.totalEcpm) {
            this.totalEcpm = new BigDecimal(0);
        }
        if (null == this.arpu) {
            this.arpu = new BigDecimal(0);
        }
    }

    @Override
    public void onEcpmReport(AdLoader adLoader, Callback2 callback2) {
        // 计算累计ECPM
        computeRevenue(adLoader.getPositionId(), adLoader.getEcpm(), callback2);
    }

    @Override
    public void report(Callback2 callback2) {

    }

    /**
     * 计算累计收益
     */
    private void computeRevenue(String positionId, double ecpm, Callback2 callback2) {
        // 获取最后一次归因的时间
        IUserService userService = ServiceManager.getService(IUserService.class);
        if (userService != null) {
            long time = userService.getUserAttributionTime();
            // 24*60*60*1000 is 86,400,000 ms, which fits in an int. When more than a day has
            // passed since attribution, the load is dropped before anything is counted. A missing
            // user service skips this check entirely.
            if ((System.currentTimeMillis() - time) > (24 * 60 * 60 * 1000)) {
                DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }

        // The double is turned into a BigDecimal by the shared cache, and accumulation happens
        // only when that conversion calls back.
        AccumulativeArpuCache.getInstance().convertDecimal(ecpm, decimal -> {
            accumulate(positionId, userService, callback2, decimal);
        });
    }

    private void accumulate(String positionId, IUserService userService, Callback2 callback2, BigDecimal decimal) {
        // Loads arrive as separately posted tasks, so the write lock serialises updates to the
        // count, total and stored snapshot.
        this.lock.writeLock().lock();
        try {
            DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + decimal);
            DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
            DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.totalEcpm.toString());
            DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.arpu.toString());

            this.showCount += 1;
            this.totalEcpm = this.totalEcpm.add(decimal);
            DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
            DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.totalEcpm.toString());
            // The total is multiplied by 100, divided by 1000, and rounded away from zero to three
            // decimals. For example, a total of 12.3456 gives 1.23456, which becomes 1.235.
            BigDecimal temp = this.totalEcpm.multiply(BigDecimal.valueOf(100L))
                    .divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + temp.toString());

            // 校验用户归因
            if (userService != null) {
                long time = userService.getUserAttributionTime();
                // The window is checked again at this point. Outside it, the new totals are still
                // kept and saved, but no callback is made. With a null user service, no callback
                // is ever made, yet the totals still grow.
                if ((System.currentTimeMillis() - time) > (24 * 60 * 60 * 1000)) {
                    DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // compareTo ignores scale, so 1.230 and 1.23 count as equal. Successive loads
                    // whose totals round to the same three-decimal value therefore report only
                    // once.
                    if (temp.compareTo(this.arpu) != 0) {
                        DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != callback2) {
                            callback2.onResult(temp.toString());
                        }
                    }
                }
            }

            DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Updated whether or not a callback fired, so the next comparison is always against
            // the latest computed value.
            this.arpu = temp;

            // 持久化操作
            String json = RevenueSnapshot.toJson(this.showCount, this.totalEcpm.toString(), this.arpu.toString());
            // The whole snapshot is rewritten on each load, and the constructor reads it back on
            // the next start.
            store.encode(cacheKey, json);
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    @Override
    public int getType() {
        // AdReportManager pairs this type with every value this tracker reports.
        return 10029;
    }

    private static class RevenueSnapshot {
        /**
         * 当前验证周期累计曝光次数
         */
        @JSONField(name = "currentAdShowCount")
        public int showCount;

        /**
         * 当前验证周期累计ecpm
         */
        @JSONField(name = "accumulativeEcpm")
        public String totalEcpm;

        /**
         * 当前验证周期累计arpu
         */
        @JSONField(name = "accumulativeARPU")
        public String arpu;

        public static String toJson(int showCount, String totalEcpm, String arpu) {
            RevenueSnapshot snapshot = new RevenueSnapshot();
            snapshot.showCount = showCount;
            snapshot.totalEcpm = totalEcpm;
            snapshot.arpu = arpu;
            return JSON.toJSONString(snapshot);
        }
    }
}
