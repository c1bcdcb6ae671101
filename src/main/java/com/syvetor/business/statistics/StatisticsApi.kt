/*
 * Posts a count to a statistics endpoint through Volley. postStatistics signs the URL, adds the
 * count to the default wrapped device-info params, wraps them as the JSON body and flags the
 * request for the alternate host. It then enqueues the request and returns a NetResponse wrapping
 * it, and results arrive on the given listeners. One lazily built instance is shared through the
 * companion object.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.syvetor.business.net.BaseRequestClient
import com.syvetor.business.net.BusinessJsonRequest
import com.syvetor.business.net.NetParams
import com.syvetor.business.net.NetResponse
import com.syvetor.business.utils.AppSystemUtils
import com.syvetor.vipgift.StringDecoder
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject
import unnamed.ClientInfoProvider

/**
 * 统计上报 API
 * 请求通过备用域名发送
 */
class StatisticsApi : BaseRequestClient(AppSystemUtils.getApplication()) {

    override fun getBaseUrl(): String{
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * 上报统计（带通用参数）
     * 
     * @param count 写入请求体的计数值
     */
    @Throws(Exception::class)
    fun postStatistics(
        count: Int,
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ): NetResponse {
        val url = NetParams.buildSignedStringParam(StringDecoder.decode(byteArrayOf(), byteArrayOf()),getBaseUrl(), ClientInfoProvider.isDebug())
        
        val baseParams = NetParams.buildWrappedDeviceInfoDefault(context)
        baseParams.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), count)
        
        val resultParams = NetParams.wrapJsonResult(baseParams,ClientInfoProvider.isDebug())
        
        val request = BusinessJsonRequest(
            url,
            resultParams,
            listener,
            errorListener
        )
        // Set before enqueueing, because the queue may dispatch the request as soon as it is
        // added.
        request.setUseAlternateHost(true) // 使用备用域名

        requestQueue.add(request)
        return NetResponse.wrap(request)
    }


    companion object {
        /**
         * Synchronized lazy init keeps a single client even when it is first touched from several
         * threads.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StatisticsApi() }
    }
}
