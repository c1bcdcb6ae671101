/*
 * Sends one fixed analytics event: report() builds a JSON payload from a decoded event string plus
 * code 26 and passes it to SensorsAnalytics under reportKey. buildPayload mirrors the one in
 * AdStatistics, printing any JSONException and returning the partly filled object.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.SensorsAnalytics
import com.syvetor.vipgift.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object EventReporter {
    private val reportKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) // 上报

    // 上报一个事件
    fun report() {
        val data = buildPayload(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            26
        )

        SensorsAnalytics.trackEvent(reportKey, data)
    }

    // 构建事件上报内容
    private fun buildPayload(event: String, code: Int): JSONObject {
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
