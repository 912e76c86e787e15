/*
 * Sends a single fixed analytics event whose payload is built by buildPayload with code 26, using
 * the same two-key layout as AdStatistics.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.AnalyticsHelper
import com.syvetor.vipgift.StringDecoder
import org.json.JSONException
import org.json.JSONObject

/**
 * 上报统计事件
 */
object ReportSender {
    private val eventKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * 上报统计事件
     */
    public fun reportEvent() {
        // Every call sends an identical payload; nothing here varies between calls.
        val json = buildPayload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 26)
        AnalyticsHelper.trackEvent(eventKey, json)
    }

    /**
     * If a put throws JSONException, it is printed and the object is returned with whatever keys
     * were set.
     */
    private fun buildPayload(str: String, code:Int): JSONObject {
        val json = JSONObject()
        try {
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), str)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }
}
