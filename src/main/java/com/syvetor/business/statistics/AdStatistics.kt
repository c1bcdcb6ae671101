/*
 * Counts rewarded-video ad shows and completions per day and reports them as analytics events.
 * Each public method first drops anything that is not a reward video. It then either increments a
 * counter persisted in MMKV, or builds a JSON payload with buildPayload and sends it through
 * SensorsAnalytics, at once or after a 45-second delay. Both counters live in the companion, so
 * every instance shares them. getCompleteCount is where the per-day reset happens, by comparing a
 * stored date with today.
 */
package com.syvetor.business.statistics

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.DateUtils
import com.syvetor.business.utils.LogUtils
import com.syvetor.business.utils.SensorsAnalytics
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import kotlin.LazyThreadSafetyMode
import org.json.JSONException
import org.json.JSONObject
import unnamed.ThreadUtils2

class AdStatistics {
    companion object AdStatisticsHelper {
        val logTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val eventName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) // 广告数据

        /**
         * Key for the date string that getCompleteCount compares with today's date.
         */
        private val installIdKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        //广告完成数
        private val completeCountKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) // 广告完成数
        /**
         * In-memory cache of the stored completion count; 0 also means "not loaded", so while it
         * is 0 each read goes back to MMKV.
         */
        private var completeCount: Int = 0

        //激励视频点击数
        private val showCountKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) // 激励视频点击数
        /**
         * Same caching rule as completeCount: while it is 0, getShowCount re-reads it from MMKV.
         */
        private var showCount: Int = 0

        /**
         * The getter is renamed because a property called instance would otherwise compile to a
         * getInstance() method that clashes with the explicit one below; SYNCHRONIZED lazy creates
         * at most one AdStatistics even when first calls race.
         */
        @get:JvmName("lazyInstance") private val instance: AdStatistics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdStatistics() }

        fun getInstance(): AdStatistics {
            return instance
        }
    }

    // 记录激励视频点击数量
    fun recordShow(adWorker: AdWorker?) {
        // 判断是否是激励视频
        if (!isRewardVideo(adWorker)) {
            return
        }
        // 如果广告点击数为0则重新读取一次用以兼容跨天问题
        if (showCount == 0) {
            getShowCount()
        }
        // 记录激励视频点击数量
        showCount++

        val kv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The new count is written back at once, so a restart resumes from it; if mmkvWithID
        // returns null the in-memory count still rises but nothing is persisted.
        kv?.encode(showCountKey, showCount)
        LogUtils.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + showCount)
    }

    // 记录广告完成数量
    fun recordComplete(adWorker: AdWorker?) {
        // 判断是否是激励视频
        if (!isRewardVideo(adWorker)) {
            return
        }
        // 如果广告完成数为0则重新读取一次用以兼容跨天问题
        if (completeCount == 0) {
            // Example on a new day: completeCount is 0, getCompleteCount sees a stale stored date,
            // stores today, zeroes the stored show count and leaves completeCount at 0, so the
            // increment below makes it 1 and 1 is saved.
            getCompleteCount()
        }
        // 记录激励视频完成数量
        completeCount++

        val kv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        kv?.encode(completeCountKey, completeCount)
        LogUtils.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + completeCount)
    }

    // 延迟45秒后上报广告数据
    fun scheduleDelayedReport(adWorker: AdWorker?, turnstileName: String){
        // 判断是否是激励视频
        if (!isRewardVideo(adWorker)) {
            return
        }
        // Only the scheduling time is logged here; the clock, both counters and the page name are
        // sampled again when the task fires.
        val currentDate = TimeUtils.getNowString()
        if (currentDate != null) {
            LogUtils.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentDate)
        }
        // Counts are read when the task runs, so shows and completions recorded during the 45
        // seconds are included.
        ThreadUtils2.runDelayed({
            val currentDate2 = TimeUtils.getNowString()
            if (currentDate2 != null) {
                LogUtils.debug(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentDate2)
            }
            var income = 0.0
            var position = 0
            var orientation = ""

            if (adWorker != null) {
                try {
                    // A non-numeric turnstileName such as "a1" throws, the exception is ignored
                    // and position stays 0; "7" gives 7.
                    position = turnstileName.toInt()
                } catch (e: Exception) {
                }
                // When R() returns null, income stays 0.0 and orientation stays empty.
                val adData = adWorker.R()
                if (adData != null) {
                    income = adData.d()
                    orientation = adData.c()
                }
            }

            // This delayed payload uses code 2, while sendRewardReport uses 1; it also carries the
            // page name and is tracked under its own event name rather than eventName.
            val json = buildPayload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
            // A failing put is swallowed, so the event is still sent with whatever fields were
            // added before the failure.
            try {
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getCompleteCount())
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getShowCount())
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), income)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), position)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), orientation)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getPageName())
            } catch (e: Exception) {
            }
            SensorsAnalytics.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
        }, 45 * 1000L) // 45秒后执行上报任务
    }

    // 发送广告完成事件
    fun reportReward(adWorker: AdWorker?, turnstileName: String) {
        // Same filtering and field extraction as the delayed report, but the data is sent
        // immediately.
        if (!isRewardVideo(adWorker)) {
            return
        }
        var position = 0
        var income: Double = 0.0
        var orientation = ""

        if (adWorker != null) {
            try {
                position = turnstileName.toInt()
            } catch (ignored: Exception) {
            }

           val adData = adWorker.R()
            if (adData != null) {
                income = adData.d()
                orientation = adData.c()
            }
        }
        sendRewardReport(income, position, orientation)
    }

    /**
     * Builds the immediate payload with code 1 and tracks it under eventName; getCompleteCount is
     * called before getShowCount, so a day change zeroes the stored show count before it is read.
     */
    private fun sendRewardReport(income: Double, position: Int, orientation: String) {
        // 上报激励视频广告数据
        val json = buildPayload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        try {
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getCompleteCount())
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getShowCount())
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), income)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), position)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), orientation)
        } catch (e: Exception) {
        }
        SensorsAnalytics.trackEvent(eventName, json)
    }

    // 获得当前页面名称
    private fun getPageName(): String {
        // Returns one of three decoded labels: one when the top activity's class name contains a
        // decoded marker, another for any other foreground top activity, and a third when the app
        // is in the background or has no top activity.
        if (AppUtils.isAppForeground()) {
            val curActivity = ActivityUtils.getTopActivity()
            if (curActivity != null) {
                val packageName = curActivity.localClassName
                if (packageName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    return StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                return StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    // 获得当天激励视频点击总数 showCount MMKV中保存
    private fun getShowCount(): Int {
        // The stored value is taken as-is, with no date check of its own.
        if (showCount == 0) {
            val kv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (kv != null) {
                showCount = kv.decodeInt(showCountKey, 0)
            }
        }
        return showCount
    }

    // 获得完成广告激励视频总数 completeCount MMKV中保存
    private fun getCompleteCount(): Int {
        if (completeCount == 0) {
            val kv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (kv != null) {
                // 先判断上次日期和当前日期是否一样，为了兼容广告点击跨天问题 true一样 false为不同需要存入
                val key = installIdKey
                // A missing key yields the "" default, which is then compared with today's date
                // like any stored value.
                val currentDate = kv.decodeString(key, "")
                if (currentDate == DateUtils.formatCurrentDate()) {
                    completeCount = kv.decodeInt(completeCountKey, 0)
                } else {
                    // 日期不同时存入当天日期，并清零前一天存下的广告点击次数（点击数总在完成数之后读取）
                    kv.encode(key,DateUtils.formatCurrentDate())
                    kv.encode(showCountKey, 0)
                }
                LogUtils.debug(logTag,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + completeCount + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentDate
                )
            }
        }
        return completeCount
    }
    // 判断是不是激励视频广告
    private fun isRewardVideo(adWorker: AdWorker?): Boolean {
        // Walks R(), then b(), then getType(); a null at any step, or a type other than
        // REWARD_VIDEO, gives false, so each public method returns early.
        if (adWorker != null) {
            val adData = adWorker.R()
            if (adData != null) {
                val type = adData.b()
                if (type != null) {
                    if (type.getType() == AdSourceType.REWARD_VIDEO.getType()) {
                        return true
                    }
                }

            }
        }
        return false
    }

    // 构建广告事件上报内容
    private fun buildPayload(event: String, code: Int): JSONObject {
        // Every payload starts with the event string and an integer code; a JSONException is
        // printed, and the object is returned with whatever was added so far.
        val json = JSONObject()
        try {
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return json
    }
}
