/*
 * Plain data holder; the boxed Integer fields stay null until set.
 */
package unnamed;

/**
 * VIP 礼包规则的一项：设备号末位 deviceTail 对应的天数模式与次数模式（见 StreakChecker）。
 */
public class DayReward {

    public String deviceTail;
    public Integer dayMode;
    public Integer countMode;
}
