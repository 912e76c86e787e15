/*
 * Sends one statistics report carrying an integer type through the Volley request queue inherited
 * from BaseClient. The companion creates a single instance lazily and hands it out, and each call
 * builds its URL and JSON body from the current ad channel.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.syvetor.business.net.BaseClient
import com.syvetor.business.net.BusinessJsonRequest
import com.syvetor.business.net.NetParams
import com.syvetor.business.net.RequestHandle
import com.syvetor.business.utils.AppHelper
import com.syvetor.vipgift.StringDecoder
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject
import unnamed.AdSwitchUtils

class StatisticsClient : BaseClient(AppHelper.getApp()) {
    companion object {
        /**
         * The JvmName keeps the generated getter's JVM name from clashing with getInstance().
         */
        @get:JvmName("lazyInstance")
        private val instance: StatisticsClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StatisticsClient() }
        fun getInstance() = instance
    }

    override fun getBaseUrl(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    fun sendStatistics(
        type: Int,
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ): RequestHandle {
        val url = NetParams.composeChannelParam(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getBaseUrl(),
            AdSwitchUtils.getChannel()
        )
        val param = NetParams.buildWrappedJson(context).apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
        }
        val request = BusinessJsonRequest(
            url,
            NetParams.wrapJsonWithCode(param, AdSwitchUtils.getChannel()),
            listener, errorListener
        )
        request.setUseAltHost(true)

        // Adding to the queue runs the request asynchronously, so the results come only through
        // listener or errorListener.
        return RequestHandle.wrap(requestQueue.add(request))
    }

}
