/*
 * Posts a version number through StatisticsApi only when it is newer than the last recorded one,
 * and records it after a successful response. readVersion caches the MMKV value in cachedVersion,
 * fetchUpdate compares against that cache, and VersionResponseListener calls saveVersion to update
 * both the cache and storage. Failures are only logged, so the same version is retried on the next
 * fetchUpdate call.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object VersionSync {
    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val versionKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) // 应用版本

    const val STATUS_UNSET = -1
    const val STATUS_FAILED =-2
    const val STATUS_TIMEOUT = -3
    const val STATUS_DENIED = -4

    /**
     * -5 means not yet read, and it differs from all four status constants; readVersion keeps
     * querying MMKV while the cache holds it.
     */
    private var cachedVersion = -5

    private fun readVersion(): Int {
        if (cachedVersion == -5) {
            val kv = MMKV.defaultMMKV()
            cachedVersion = kv?.getInt(versionKey, -5) ?: -5
        }
        return cachedVersion
    }

    private fun saveVersion(version: Int) {
        cachedVersion = version
        val kv = MMKV.defaultMMKV()
        kv?.putInt(versionKey, version)
        LogUtils.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
    }

    fun fetchUpdate(version: Int) {
        LogUtils.debug(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + readVersion()
        )

        // Example: with 3 stored, version 3 is skipped and version 4 is posted; with nothing
        // stored, the -5 default lets any larger version through.
        if (version <= readVersion()) {
            LogUtils.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        try {
            StatisticsApi.instance.postStatistics(
                version,
                VersionResponseListener(version),
                VersionErrorListener(version)
            )


        } catch (e: Exception) {
            // An exception thrown while starting the request is logged, and nothing is saved.
            e.getStackTrace()
            LogUtils.warn(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e)
        }
    }


    class VersionResponseListener(private val version: Int) : Response.Listener<JSONObject> {

        override fun onResponse(response: JSONObject?) {
           onVersionLoaded(response)
        }

        fun onVersionLoaded(obj: JSONObject?) {
            LogUtils.debug(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version
            )
            // The response body is not read; success alone updates cachedVersion and MMKV, so
            // later calls with this version stop at the check in fetchUpdate.
            saveVersion(version) // 只要网络请求成功后就应该进行保存

        }
    }

    class VersionErrorListener(private val version: Int) : Response.ErrorListener {
        /**
         * Nothing is saved here, so the next fetchUpdate with this version posts again.
         */
        override fun onErrorResponse(error: VolleyError?) {
            LogUtils.e(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version
            )
        }
    }
}
