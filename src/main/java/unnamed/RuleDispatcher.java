/*
 * Holds one shared dispatcher that owns the rule list and passes each call to the rules in
 * registration order. check asks each rule's decide and stops at the first positive code. onEvent
 * and release forward to every rule's onEvent and recordEvent so their state stays in step, and
 * save writes log lines for the rules.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 限流规则调度入口 每个功能可通过RuleDispatcher.getInstance()获取单例
 */
public class RuleDispatcher {

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built dispatcher
     * to other threads.
     */
    private static volatile RuleDispatcher instance;

    private ArrayList<GateApi> rules = new ArrayList<>();

    /**
     * The null test runs again inside the lock, so two threads that both pass the first test still
     * create only one instance.
     */
    public static RuleDispatcher getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (RuleDispatcher.class) {
                if (instance == null) {
                    instance = new RuleDispatcher();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286526259L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Order matters: in check, the frequency rule is asked before the daily quota gate. The
     * constructor is public, so a dispatcher made with new has its own rule objects and state,
     * separate from the singleton.
     */
    public RuleDispatcher() {
        rules.add(new FrequencyLimitRule());
        rules.add(new DailyQuotaGate());
    }

    /**
     * 配置所有规则
     */
    public void configureAll(int freqWindow, int freqMax, int quotaPercent, List<String> packageList) {
        long startTime = System.currentTimeMillis();
        for (GateApi rule : rules) {
            // Each rule type is configured through its own method; a rule of any other type in the
            // list would be left unchanged.
            if (rule instanceof FrequencyLimitRule) {
                ((FrequencyLimitRule) rule).configure(freqWindow, freqMax);
            } else if (rule instanceof DailyQuotaGate) {
                ((DailyQuotaGate) rule).configure(quotaPercent, packageList);
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286526259L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 遍历所有规则 返回第一个大于0的结果 全部通过则返回0
     */
    public int check(String packageName, String featureCode, String activityCode, boolean isFirstReward, boolean isCycleReward) {
        long startTime = System.currentTimeMillis();
        for (GateApi rule : rules) {
            int code = rule.decide(packageName, featureCode, activityCode, isFirstReward, isCycleReward);
            // Zero means pass. The first positive code is returned and later rules are skipped, so
            // when the frequency rule blocks with 6 the quota gate's decide is not called.
            if (code > 0) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1681286526259L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
                return code;
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286526259L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 将事件通知所有规则
     */
    public void onEvent(String packageName, String featureCode, String eventCode) {
        long startTime = System.currentTimeMillis();
        for (GateApi rule : rules) {
            rule.onEvent(packageName, featureCode, eventCode);
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286526259L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知所有规则记录事件
     */
    public void release(String packageName, String featureCode, String activityCode, int rewardDays, String giftCode) {
        long startTime = System.currentTimeMillis();
        for (GateApi rule : rules) {
            // Every rule is told, with no early exit. Here the frequency rule turns a matching
            // pending key into a timestamp.
            rule.recordEvent(packageName, featureCode, activityCode, rewardDays, giftCode);
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286526259L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void save(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        // The tag gets a fixed decoded prefix before being passed to LogUtils2.info.
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + tag, msg);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286526259L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
