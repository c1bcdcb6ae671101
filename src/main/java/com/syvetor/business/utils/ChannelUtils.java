/*
 * Decides whether feature gates apply to the running app by comparing its distribution channel
 * (from ChannelUtil), the product mark in ConfigKeys.APP_MARK, the signed-in account id and the
 * device manufacturer against fixed strings produced by StringDecoder. Channel checks come in
 * several groups: a blocked list filled once at class load, five match lists A to E that log on a
 * hit, and mark-gated lists that allow or exclude specific channel and account pairs. Brand
 * predicates classify APP_MARK, and canEnable, isSwitchEnabled and isSwitchOn combine them with
 * flags held by AppSettings. All methods are static and read no state of their own except the list
 * built at class load and targetChannel.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import unnamed.ChannelUtil;
import unnamed.ConfigKeys;
import unnamed.RouterServices;

public class ChannelUtils {
    /**
     * Filled once by the static block below when the class loads and only read afterwards by
     * isRestrictedChannel; contains() is a linear scan over the twelve entries, and a duplicate
     * entry would change nothing.
     */
    private static final List<String> blockedChannels = new ArrayList<>();

    static {
        // Each entry is decoded at class load, so a failure inside StringDecoder here would
        // surface as a class initialization error on first use of any member of this class.
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Static initializers run in source order, so this is set after the blocked list; it is also
     * used by isWhitelistedChannel and isAllowedChannel.
     */
    public static final String targetChannel = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 渠道检查
     *
     * @param context 上下文对象，用于获取渠道信息
     * @return 返回应用的渠道是否等于常量目标渠道，如果相等则返回true，否则不等于 返回false
     */
    public static boolean isTargetChannel(Context context) {
        // The channel is the receiver of equals, so ChannelUtil.getChannel must not return null
        // here or a NullPointerException is thrown.
        return ChannelUtil.getChannel(context).equals(targetChannel);
    }

    /**
     * 检查当前应用是否受限制
     *
     * @param context 应用上下文，用于获取渠道信息
     * @return boolean 返回一个布尔值，表示是否受限制
     */
    public static boolean isRestrictedChannel(Context context) {
        // 获取应用渠道
        String channel = ChannelUtil.getChannel(context);
        // 如果渠道在受限渠道列表中，则应用受限制
        if (blockedChannels.contains(channel)) {
            // The blocked list is consulted first; on a hit none of the A to E checks run, so none
            // of their logging happens.
            return true;
        }

        // The lists are tried in the order A, B, C, E's neighbour D, then E, stopping at the first
        // hit; each helper fetches the channel again on its own rather than reusing the value read
        // above.
        if (isRestrictedChannelA(context)) {
            return true;
        }
        if (isRestrictedChannelB(context)) {
            return true;
        }
        // isRestrictedChannelC writes a log line on both outcomes, so every call that gets this
        // far leaves a trace whether or not the channel matches.
        if (isRestrictedChannelC(context)) {
            return true;
        }
        if (isRestrictedChannelD(context)) {
            return true;
        }
        if (isRestrictedChannelE(context)) {
            return true;
        }
        // Reached only when the channel is in the blocked list, none of the five helper lists, so
        // an unknown channel is treated as unrestricted.
        return false;
    }

    /**
     * Matches the current channel against eight decoded constants; like the other helpers it
     * dereferences the channel directly, so a null channel throws instead of returning false.
     */
    public static boolean isRestrictedChannelA(Context context) {
        String channel = ChannelUtil.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The log message is a decoded prefix followed by the matched channel, which lets the
            // log show which value triggered the match.
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Same shape as list A with its own eight constants; besides isRestrictedChannel it is called
     * twice by canEnable, once for the log line and once for the result.
     */
    public static boolean isRestrictedChannelB(Context context) {
        String channel = ChannelUtil.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Eight-entry list like A and B, but unlike them it also logs when nothing matches, just
     * before returning false.
     */
    public static boolean isRestrictedChannelC(Context context) {
        String channel = ChannelUtil.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        // Logging the miss with the channel appended records the channel that was checked even
        // when this list does not apply.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
        return false;
    }

    /**
     * Declared before D but isRestrictedChannel calls it last; it checks eight constants and logs
     * only on a hit.
     */
    public static boolean isRestrictedChannelE(Context context) {
        String channel = ChannelUtil.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Eight-entry list called fourth by isRestrictedChannel; a hit is logged with the channel
     * appended.
     */
    public static boolean isRestrictedChannelD(Context context) {
        String channel = ChannelUtil.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * The result depends only on ConfigKeys.APP_MARK; the context argument is not read. Each
     * branch compares a decoded constant against the mark, constant first, so a null mark simply
     * matches nothing.
     */
    public static String getPlatformName(Context context) {
        String mark;
        mark = ConfigKeys.APP_MARK;
        // Branches are tried top to bottom and the first equal constant decides the returned name,
        // so if two constants decoded to the same text the later branch could never be reached.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Fallback name for any mark not covered by the seven branches above.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Same seven-way choice on APP_MARK as getPlatformName but returning a second set of decoded
     * values, with its own fallback when no branch matches.
     */
    public static String getPlatformTag() {
        String mark;
        mark = ConfigKeys.APP_MARK;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * True only when all four conditions hold: the mark is in the primary brand group, AppSettings
     * reports its check as done, the channel is in list B, and the manufacturer matches.
     */
    public static boolean canEnable(Context context) {
        // The flag is read once and reused for both the log line and the result, so both show the
        // same value.
        boolean isCheck = AppSettings.getInstance().isCheckDone();
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isPrimaryBrand()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isCheck + StringDecoder.decode(new byte[]{}, new byte[]{}) + isRestrictedChannelB(context)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isManufacturerMatched());
        // Short-circuit evaluation means later checks are skipped once one fails, but the log line
        // above already called isPrimaryBrand and isRestrictedChannelB, so list B may log a hit
        // twice per call.
        return isPrimaryBrand() && isCheck && isRestrictedChannelB(context) && isManufacturerMatched();
    }


    /**
     * Combines the secondary brand group with the value returned by AppSettings.consumeFirstRun.
     */
    public static boolean isSwitchEnabled() {
        // consumeFirstRun is called on every invocation, before the brand test, so any side effect
        // it has happens even when the mark is not a secondary brand.
        boolean first = AppSettings.getInstance().consumeFirstRun();
        return isSecondaryBrand() && first;
    }

    /**
     * 判断产品标识是否属于主品牌组
     *
     * @return 属于则返回true；否则返回false
     */
    public static boolean isPrimaryBrand() {
        // Returns true when APP_MARK equals any of six decoded constants; a null mark returns
        // false because the constants are the receivers of equals.
        String mark;
        {
            mark = ConfigKeys.APP_MARK;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
                return true;
            }
            return false;
        }
    }
    /**
     * Four-way counterpart to isPrimaryBrand, written as a single boolean expression; it is
     * combined with the first-run flag in isSwitchEnabled.
     */
    public static boolean isSecondaryBrand() {
        String mark;
        {
            mark = ConfigKeys.APP_MARK;
            return (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark))

                    || (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark))

                    || (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark))

                    || (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark));
        }
    }

    public static boolean isManufacturerMatched() {
        // The decoded constant is the receiver, so a null Build.MANUFACTURER gives false; the
        // comparison is exact and case-sensitive.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * Builds a new single-element list on each call, using the application context from
     * AppContextHolder instead of a caller-supplied one.
     */
    public static List<String> getPlatformList() {
        List<String> platformList = new ArrayList<>();
        Context context = AppContextHolder.getContext();
        platformList.add(getPlatformName(context));
        return platformList;
    }


    /**
     * For the one mark matched below the answer comes from AppSettings.shouldPrompt; every other
     * mark, including a null one, gets true.
     */
    public static boolean isSwitchOn() {

        String mark = ConfigKeys.APP_MARK;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mark)) {
            // Example trace: if the mark matches and shouldPrompt returns false, the inner if is
            // skipped and control falls through to return false.
            boolean isSwitchOn = AppSettings.getInstance().shouldPrompt();
            if (isSwitchOn) {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }


    /**
     * 判断渠道和账户是否同时匹配指定组合
     *
     * @param context 上下文对象
     * @return 如果渠道和账户均匹配，则返回true；否则返回false
     */
    public static boolean isWhitelistedChannel(Context context) {
        // Account id and channel are both re-read on every call, so a change of signed-in account
        // is seen immediately.
        String channel = ChannelUtil.getChannel(context);
        String accountId = RouterServices.getInstance().getAccountService().getAccountId();
        String route = channel;

        // targetChannel must equal both the channel and the account id, regardless of the mark;
        // since targetChannel is the receiver, a null channel or account id just fails to match.
        if (targetChannel.equals(route) && targetChannel.equals(accountId)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } else if (ConfigKeys.APP_MARK.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || ConfigKeys.APP_MARK.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each pair needs both the channel and the account id to match their own constants,
            // and each hit writes its own log line before returning.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(route) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(route) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(route) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(route) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(route) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }

        // Reached when no pair matched, or the mark is outside the two gated values and the
        // targetChannel pair failed.
        return false;
    }


    /**
     * 判断指定渠道是否被允许使用
     *
     * @param context 上下文对象
     * @return 如果渠道被允许使用，则返回true；否则返回false
     */

    public static boolean isAllowedChannel(Context context) {
        // Unlike isWhitelistedChannel only the channel is compared here; the account id plays no
        // part.
        String channel = ChannelUtil.getChannel(context);
        String platform = channel;
        // The target channel is allowed for every mark, before the mark is even checked.
        if (targetChannel.equals(platform)) {
            return true;
        } else if (ConfigKeys.APP_MARK.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || ConfigKeys.APP_MARK.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // For the two gated marks, five further channels are allowed; the first equal constant
            // returns true and the rest are not evaluated.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                return true;
            }
        }
        // Any channel that reaches here, including a null one, is reported as not allowed.
        return false;
    }


    /**
     * 检查是否不在限制通道列表中
     *
     * @param context 上下文，用于获取通道和账号信息
     * @return boolean 如果不在限制列表中则返回true，否则返回false
     */

    public static boolean isNotRestrictedChannel(Context context) {
        // Acts as an exclusion list: the default answer is true, and only listed channel and
        // account pairs under the gated marks return false.
        String channel = ChannelUtil.getChannel(context);
        String accountId = RouterServices.getInstance().getAccountService().getAccountId();
        String route = channel;

        // Marks outside these two constants skip every pair check, so for them the method always
        // returns true.
        if (ConfigKeys.APP_MARK.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || ConfigKeys.APP_MARK.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Both the channel and the account id must equal their constants for a pair to
            // exclude; matching only one of them is not enough. There is no targetChannel pair
            // here, unlike isWhitelistedChannel.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(route) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(route) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(route) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(route) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(route) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                return false;
            }
        }

        // Reached for unlisted pairs, null channel or account values, and marks outside the two
        // gated constants.
        return true;
    }

}
