/*
 * Gates reward decisions with a sliding-window count that adds reserved but unconfirmed events to
 * confirmed ones. onEvent reserves a package-plus-token key in pending when the event code matches
 * a fixed decoded value. recordEvent with such a code moves that key out of pending and appends
 * the current monotonic time to timestamps. decide drops timestamps older than the window and
 * blocks with code 6 once confirmed plus reserved reaches maxCount. A key becomes a timestamp only
 * if onEvent reserved it before recordEvent, and all three paths return early while the rule is
 * disabled.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 滑动窗口频次限流规则 带预占表
 */
public class FrequencyLimitRule implements GateApi {

    /**
     * Window length in seconds and the cap on confirmed plus reserved entries inside it. Both stay
     * 0 until configure runs, which keeps the rule disabled.
     */
    private int windowSeconds = 0;
    private int maxCount = 0;
    /**
     * Reserved keys built by buildKey. Because this is a set, repeated onEvent calls for the same
     * package and token reserve one slot, not several.
     */
    private Set pending = new HashSet();
    /**
     * Confirmed event times from SystemClock.elapsedRealtime, appended at the tail in call order.
     * The head is therefore the oldest, so eviction can stop at the first entry still inside the
     * window.
     */
    private LinkedList<Long> timestamps = new LinkedList();

    // 窗口与上限均大于0时启用
    private boolean enabled = false;

    /**
     * Replaces window and cap, recomputes enabled and logs the settings through the dispatcher.
     * For example, (60, 0) or (0, 5) leaves the rule disabled, so decide returns 0. Existing
     * timestamps and pending keys are kept, so lowering the cap can block at once.
     */
    public void configure(int windowSeconds, int maxCount) {
        long startTime = System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        this.enabled = (windowSeconds > 0 && maxCount > 0);
        RuleDispatcher ins = RuleDispatcher.getInstance();
        ins.save(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + windowSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{67, 20, 38, 77, 54, 7}, new byte[]{}) : StringDecoder.decode(new byte[]{-81, -112, -7, -4, -35, -72}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286526259L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 6 to block or 0 to pass. It passes without touching state when disabled, when the
     * token differs from a fixed decoded value, or for a first reward. Otherwise expired
     * timestamps are evicted first, so the count covers only the current window.
     */
    @Override
    public int decide(String packageName, String token, String activityCode, boolean isFirstReward, boolean isCycleReward) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1681286526259L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(token)) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1681286526259L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (isFirstReward) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1681286526259L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // 清理过期条目
        evictExpired();
        // 已记录与预占合计
        int totalOccupied = timestamps.size() + pending.size();
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(packageName);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(timestamps.size());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(pending.size());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reservations count toward the cap. With maxCount 3, two recorded timestamps plus one
        // pending key give 3, which blocks even though only two events were confirmed.
        if (totalOccupied >= maxCount) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RuleDispatcher ins = RuleDispatcher.getInstance();
            ins.save(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1681286526259L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        }
        RuleDispatcher ins = RuleDispatcher.getInstance();
        ins.save(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286526259L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Reserves a slot for this package and token only when the event code matches a fixed decoded
     * value; other codes are ignored. The reservation stays until recordEvent consumes the same
     * key.
     */
    @Override
    public void onEvent(String packageName, String token, String eventCode) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1681286526259L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventCode)) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1681286526259L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String key = buildKey(packageName, token);
        // 加入预占表
        pending.add(key);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286526259L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 移出预占 成功则写入时间戳
     */
    @Override
    public void recordEvent(String packageName, String token, String eventCode, int rewardDays, String giftPackage) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1681286526259L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventCode)) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1681286526259L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String key = buildKey(packageName, token);
        // remove returns false when no onEvent reserved this key or it was already consumed. A
        // duplicate or unmatched recordEvent therefore adds no timestamp.
        if (pending.remove(key)) {
            // 记录当前时刻
            timestamps.offer(SystemClock.elapsedRealtime());
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286526259L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Drops head timestamps while the oldest is at least windowSeconds old. With window 60, oldest
     * at 10,000 ms and now 70,000 ms, 60,000 >= 60,000, so it is removed. At 69,999 ms it stays
     * and the loop stops. Pending keys are not touched here.
     */
    private void evictExpired() {
        long startTime = System.currentTimeMillis();
        Long oldest = timestamps.peekFirst();
        while (oldest != null && (SystemClock.elapsedRealtime() - oldest) >= windowSeconds * 1000) {
            timestamps.poll();
            oldest = timestamps.peekFirst();
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286526259L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Joins package and token around a fixed decoded separator. onEvent and recordEvent both build
     * keys this way, so a reservation is found again.
     */
    private String buildKey(String packageName, String token) {
        long startTime = System.currentTimeMillis();
        String rv = packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + token;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286526259L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }
}
