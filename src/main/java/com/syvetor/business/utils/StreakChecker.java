/*
 * Decides whether the current user qualifies for a login-streak reward, using stored streak
 * counters and a JSON rule list from user preferences. The rule for this device is the first one
 * whose deviceTail equals the last character of the device id. Its dayMode and countMode select
 * one of the conditions in isEligible. When editing is allowed, checkStreak first updates the
 * stored day and login count from the days since the last login date. Any missing value, parse
 * error or unmatched device gives false.
 */
package com.syvetor.business.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import com.syvetor.base.utils.date.DateHelper;
import com.syvetor.business.net.NetParams;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

import unnamed.DayReward;

public class StreakChecker {

    /**
     * 判断连续登录天数是否符合对应的赠送天数
     */
    public static boolean checkStreak(boolean isAllowEditSp) {
        // Four values are read under decoded keys. -1 and the empty string are the defaults for
        // absent keys, and the check below treats them as missing.
        SpUtils spUtils = SpUtils.openUserPrefs(AppContextHolder.getContext());

        int preDay = spUtils.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);   // 已经登录到的第几天
        int loginCount = spUtils.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);  // 登录次数
        String lastLoginDate = spUtils.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String vipRuleContent = spUtils.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + preDay + StringDecoder.decode(new byte[]{}, new byte[]{}) + loginCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastLoginDate);
        LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + vipRuleContent);

        if (TextUtils.isEmpty(lastLoginDate) || preDay == -1 || loginCount == -1 || TextUtils.isEmpty(vipRuleContent)) {
            LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        try {

            List<DayReward> dayRewards = JSON.parseArray(vipRuleContent, DayReward.class);
            if (dayRewards == null) {
                LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            final String deviceId = NetParams.getDeviceId(AppContextHolder.getContext());
            if (TextUtils.isEmpty(deviceId)) {
                LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // The emptiness check above keeps substring from failing. Only the final character is
            // compared, so for example all ids ending in 7 share one rule.
            String key = deviceId.substring(deviceId.length() - 1);

            Integer dayIndex = null;
            Integer type = null;
            // The first matching rule wins, and later rules with the same tail are ignored.
            for (DayReward dayReward : dayRewards) {
                if (key.equals(dayReward.deviceTail)) {
                    type = dayReward.dayMode;
                    dayIndex = dayReward.countMode;
                    LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + dayReward.deviceTail + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + dayIndex);
                    break;
                }
            }

            // type and dayIndex are assigned together, so a null here means no rule matched this
            // device.
            if (type == null || dayIndex == null) {
                return false;
            } else {

                String today = DateHelper.toDateString(new Date());
                int intervalDays = DateHelper.daysBetweenStrings(today, lastLoginDate);
                LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + today + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastLoginDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + intervalDays);
                // An interval of -1 returns false before any preference is changed.
                if (intervalDays == -1) {
                    LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                if (isAllowEditSp) {
                    int loginDay = intervalDays + 1;    // 按日期推算的第几天
                    // A matching day number counts as another login on that day. For example,
                    // preDay 2 and loginCount 3 with one elapsed day give loginDay 2 and count 4.
                    // Two elapsed days give loginDay 3, which is stored and resets the count to 1.
                    if (preDay == loginDay) {
                        loginCount = loginCount + 1;
                    } else {
                        spUtils.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), loginDay);
                        preDay = loginDay;
                        loginCount = 1;
                    }
                    // The count is written on both branches and preDay only when it changed;
                    // commit2 then persists the edits.
                    spUtils.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), loginCount);
                    spUtils.commit2();
                    LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loginCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + preDay);
                }

                // When isAllowEditSp is false, the stored preDay and loginCount are passed
                // unchanged, so eligibility is checked without counting a login.
                boolean isAllow = isEligible(type, dayIndex, preDay, loginCount);
                LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isAllow);
                return isAllow;
            }
        } catch (Exception e) {
            // Any exception, including one from fastjson on malformed rule content, ends in false.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each of the nine type and dayIndex pairs maps to one test of loginDay and loginCount. For
     * example, type 1 with dayIndex 0 passes for loginDay 1 and loginCount 3. A value outside 0 to
     * 2 in either argument falls through to the final return false.
     */
    public static boolean isEligible(int type, int dayIndex, int loginDay, int loginCount) {
        // type 决定天数的判断（0：大于1，1：等于1，2：不限），dayIndex 决定次数的判断（同上）
        if (type == 0 && dayIndex == 0) {
            LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return loginDay > 1 && loginCount > 1;
        } else if (type == 0 && dayIndex == 1) {
            LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return loginDay > 1 && loginCount == 1;
        } else if (type == 0 && dayIndex == 2) {
            LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return loginDay > 1;
        } else if (type == 1 && dayIndex == 0) {
            LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return loginDay == 1 && loginCount > 1;
        } else if (type == 1 && dayIndex == 1) {
            LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return loginDay == 1 && loginCount == 1;
        } else if (type == 1 && dayIndex == 2) {
            LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return loginDay == 1;
        } else if (type == 2 && dayIndex == 0) {
            LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return loginCount > 1;
        } else if (type == 2 && dayIndex == 1) {
            LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return loginCount == 1;
        } else if (type == 2 && dayIndex == 2) {  // 无条件赠送
            LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        return false;
    }

}
