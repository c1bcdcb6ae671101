/*
 * Counts the calls to report(), which AdReportManager triggers through reportAll, while the user
 * is within one day of their attribution time. Each new count is passed to the callback as a
 * string and then saved in MMKV under countKey, so the next instance resumes from it. onEcpmReport
 * does nothing, so individual loads are not counted here.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告次数统计
 */
public class AdShowCounter implements AdLoadListener {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;

    /**
     * MMKV 用到的KEY
     */
    private static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 当前验证周期累计曝光次数
     */
    private int showCount;


    public AdShowCounter() {
        store = MmkvUtils.getMmkv(storeKey);
        // Restores the last saved count, or starts at 0 when none was stored.
        this.showCount = store.getInt(countKey, 0);
    }

    @Override
    public void onEcpmReport(AdLoader adLoader, Callback2 callback2) {

    }

    @Override
    public void report(Callback2 callback2) {
        // 获取最后一次归因的时间
        IUserService userService = ServiceManager.getService(IUserService.class);
        if (userService != null) {
            long time = userService.getUserAttributionTime();
            // Outside the one-day window the method returns before incrementing, so the count
            // stays frozen. A missing user service means the count always grows.
            if ((System.currentTimeMillis() - time) > (24 * 60 * 60 * 1000)) {
                DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }

        this.lock.writeLock().lock();
        try {
            this.showCount += 1;
            DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
            // The callback runs under the write lock, before saving. If it throws, the in-memory
            // count stays incremented but that value is not stored.
            callback2.onResult(String.valueOf(this.showCount));

            store.encode(countKey, this.showCount);
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    @Override
    public int getType() {
        // AdReportManager sends this type alongside each reported count.
        return 10030;
    }
}
