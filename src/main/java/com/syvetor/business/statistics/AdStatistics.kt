/*
 * Counts how often rewarded-video ads are shown and clicked, keeps those counts in MMKV, and sends
 * them to AnalyticsHelper, either immediately or 45 s later. Each public entry point first checks
 * isRewardVideo and returns early for any other ad type. The counts live in the companion object,
 * so they are shared by the whole process. They start at 0, and the load helpers read them from
 * storage while they are still 0. The click count is tied to a stored date, so it restarts each
 * day, while the show count keeps growing. Both report paths build a JSON object with
 * buildPayload, which sets a code of 1 for immediate reports and 2 for delayed ones, then add the
 * two counts, the ad's ecpm, the scene and the source name.
 */
package com.syvetor.business.statistics

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.DateUtils
import com.syvetor.business.utils.AnalyticsHelper
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject
import unnamed.ThreadUtils2

/**
 * 激励视频广告的展示、点击次数统计与上报
 */
class AdStatistics {

    companion object {
        val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        //激励视频延时上报的时间 45s
        private const val firstReportTime = 45_000L

        //立即上报的事件名
        private val reportEventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // 记录点击次数所属日期的key
        private val deviceIdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // 激励视频的点击次数
        private val clickCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // 激励视频的展示次数
        private val showCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Process-wide show total; 0 means it has not been read from storage yet, so loadShowCount
         * reads storage on first use.
         */
        private var showCount = 0 // default is not read from disk

        /**
         * Process-wide click total for the current day; 0 means it has not been loaded yet, and
         * loadClickCount decides whether the stored value still applies to today.
         */
        private var clickCount = 0 // default is not read from disk

        /**
         * SYNCHRONIZED makes concurrent first accesses create a single instance; the counters sit
         * in the companion object either way, so every instance shares them.
         */
        private val instanceLazy: Lazy<AdStatistics> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdStatistics() }
        val instance: AdStatistics by instanceLazy
    }

    /*
    * 记录展示次数
    * */
    fun recordShow(adWorker: AdWorker?) {
        if (!isRewardVideo(adWorker)) { // 只上报激励广告的数据
            return
        }

        // Loading before the increment means the count carries on from the stored total. For
        // example, if 5 is stored, the next show records 6 rather than restarting at 1.
        if (showCount == 0) {
            loadShowCount()
        }
        
        showCount++
        val defaultMMKV = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Writes after every increment, so a process restart loses no shows.
        defaultMMKV?.encode(showCountKey, showCount)
        LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$showCount")
    }

    /*
    * 记录点击次数
    * */
    fun recordClick(adWorker: AdWorker?) {
        if (!isRewardVideo(adWorker)) { // 只上报激励广告的数据
            return
        }

        // For example, on the first click of a new day the stored date differs, so only today's
        // date is saved and the count stays 0, then rises to 1. If the app restarts later that day
        // with 3 stored, the count resumes at 3 and becomes 4.
        if (clickCount == 0) {
            loadClickCount()
        }

        clickCount++
        val defaultMMKV = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The date-based reset in loadClickCount does not clear the stored count; this write
        // overwrites yesterday's value with the new day's count.
        defaultMMKV?.encode(clickCountKey, clickCount)
        LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$clickCount")
    }

    /*
    *  延时上报事件 调用后45s上报数据
    * */
    fun reportDelayedEvent(adWorker: AdWorker?, etScene:String) {
        if (!isRewardVideo(adWorker)) { // 只上报激励广告的数据
            return
        }

        // 延时上报事件
        TimeUtils.getNowString()?.let {
            LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$it")
        }

        // The Runnable captures adWorker and etScene, so the ad info and both counts are read when
        // it runs 45 s later, not when this method is called.
        ThreadUtils2.postDelayed(Runnable {
            TimeUtils.getNowString()?.let {
                LogUtils.info(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$it")
            }

            var value = 0.00
            var platform = ""
            var scene = 0
            adWorker?.run {
                try {
                    // A numeric scene such as "12" becomes 12. A string that cannot be parsed,
                    // such as "abc", throws, the exception is swallowed, and scene stays 0.
                    scene = etScene.toInt()
                } catch (e: Exception) {
                }

                this.adInfo?.apply {
                    value = ecpm
                    platform = sourceName
                }
            }

            // Code 2 marks this payload as the delayed report, while reportAdEvent uses 1.
            val json = buildPayload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
            json.run {
                try {
                    // The loaders return the in-memory count when it is non-zero and read storage
                    // only when it is 0.
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadClickCount())
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadShowCount())
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), scene)
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), platform)
                    // Only the delayed report records which screen is on top when the timer fires.
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentPageName())
                } catch (e: Exception) {
                }
            }

            AnalyticsHelper.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)

        }, firstReportTime)
    }

    /*
    * 立即上报
    * */
    fun reportImmediately(adWorker: AdWorker?, etScene:String) {
        if (!isRewardVideo(adWorker)) { // 只上报激励广告的数据
            return
        }

        var scene = 0
        var revenue = 0.0
        var platform = ""

        adWorker?.run {
            try {
                // Same parsing rule as the delayed path: text that is not an integer leaves scene
                // at 0.
                scene = etScene.toInt()
            } catch (e: Exception) {
            }

            adWorker?.adInfo?.apply {
                revenue = ecpm
                platform = sourceName
            }
        }

        // Falls back to 0, 0.0 and "" for any value that could not be read from the ad info.
        reportAdEvent(revenue, scene, platform)
    }

    /*
    * 立即上报事件
    * */
    private fun reportAdEvent(value:Double, etScene:Int, platform:String) {

        // Code 1 marks this payload as the immediate report.
        val json = buildPayload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)

        json.run {
                try {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadClickCount())
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadShowCount())
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), etScene)
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), platform)
                } catch (e: Exception) {
                }
        }

        AnalyticsHelper.trackEvent(reportEventName, json)
    }

    /**
     * Returns a default name when the app is in the background or has no top activity. Otherwise
     * it picks one of two names depending on whether the top activity's local class name contains
     * a given substring.
     */
    private fun currentPageName(): String {
        var name = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (AppUtils.isAppForeground()) {
            val topActivity = ActivityUtils.getTopActivity()
            topActivity?.apply {
                val topActivityName = topActivity.localClassName
                if (topActivityName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    name = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    name = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
        return name
    }

    /**
     * Reads storage only while the in-memory count is 0. If storage also holds 0, it will be read
     * again on the next call.
     */
    private fun loadShowCount():Int {
        if (showCount == 0) {
            val defaultMMKV = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            defaultMMKV?.apply {
                showCount = defaultMMKV.decodeInt(showCountKey, 0)
            }
        }

        return showCount
    }

    /**
     * Reloads the stored count only if the stored date equals today's date. On a new day it stores
     * today's date and keeps the count at 0. It logs the count and the previous date either way.
     */
    private fun loadClickCount():Int {
        if (clickCount == 0) {
            val defaultMMKV = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            defaultMMKV?.apply {
                val lastDeviceId = decodeString(deviceIdKey, "")
                if (lastDeviceId == DateUtils.getCurrentDate()) { // 如果是同一天，那么使用历史记录
                    clickCount = defaultMMKV.decodeInt(clickCountKey, 0)
                } else { // 如果不是同一天，记录当天日期
                    defaultMMKV.encode(deviceIdKey, DateUtils.getCurrentDate())
                }

                LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$clickCount" + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$lastDeviceId")
            }
        }

        return clickCount
    }


    //是否为激励视频类广告
    private fun isRewardVideo(adWorker: AdWorker?): Boolean {
        // run and apply are inline, so the return true inside them exits isRewardVideo directly.
        // Any null worker, null adInfo or other source type falls through to false.
        adWorker?.run {
            this.adInfo?.apply {
                val type = this.sourceType
                if (type != null && type == AdSourceType.REWARD_VIDEO) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Puts str and code under two fixed keys. If a put throws, the exception is printed and the
     * partly filled object is still returned.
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
