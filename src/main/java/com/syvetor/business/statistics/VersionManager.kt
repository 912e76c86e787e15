/*
 * Sends a version number through StatisticsClient only if it is greater than the last version
 * stored in the default MMKV. It saves that number only when the request succeeds. loadVersion
 * caches the stored value in cachedVersion, using -5 for "not read yet", and saveVersion updates
 * both the cache and storage. Because a failed request saves nothing, a later call with the same
 * version sends the request again.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV
import org.json.JSONObject

/**
 * 版本管理
 */
object VersionManager {
    val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    const val  STATUS_CODE_MINUS4 = -4

    const val  STATUS_CODE_MINUS3 = -3

    const val  STATUS_CODE_MINUS2 = -2

    const val  STATUS_CODE_MINUS1 = -1

    val versionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    // -5 表示尚未从磁盘读取
    private var cachedVersion:Int = -5

    private fun loadVersion(): Int {
        if (cachedVersion == -5) {
            val defaultMMKV = MMKV.defaultMMKV()
            // A missing key or a null MMKV instance leaves -5, so storage is read again on the
            // next call.
            cachedVersion = defaultMMKV?.getInt(versionKey, -5) ?: -5
        }
        return cachedVersion
    }


    private fun saveVersion(newVersion: Int) {
        // Setting the cache first means loadVersion returns the new version even if defaultMMKV
        // returns null.
        cachedVersion = newVersion
        val defaultMMKV = MMKV.defaultMMKV()
        defaultMMKV?.putInt(versionKey, newVersion)
        LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newVersion)
    }

    fun requestVersion(version: Int) {
        LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$version" + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${loadVersion()}")
        // For example, with 3 stored, requestVersion(3) or requestVersion(2) returns here, while
        // requestVersion(4) sends the request.
        if (version <= loadVersion()) {
            LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        try {
            // Each listener carries the version being sent, so the success callback saves exactly
            // the number that was requested.
            StatisticsClient.getInstance().sendStatistics(
                version,
                VersionSuccessListener(version),
                VersionErrorListener(version))
        } catch (exception: Exception) {
            exception.stackTrace
            // Only exceptions thrown while starting the request are caught here; failures during
            // the request reach VersionErrorListener instead.
            LogUtils.warn(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$exception")
        }
    }

    /**
     * 检验版本请求响应成功回调，保存请求的版本号
     */
    class VersionSuccessListener(private val version: Int) : Response.Listener<JSONObject> {
        override fun onResponse(s: JSONObject) {
            applyVersion(s)
        }

        fun applyVersion(s:JSONObject) {
            LogUtils.info(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$version")
            // Saving happens only on a successful response. After this, further calls with the
            // same version stop at the comparison in requestVersion.
            saveVersion(version)
        }
    }

    /**
     * 检验版本请求响应出错回调
     */
    class VersionErrorListener(private val version: Int) : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError) {
            // Only logs the failure; because the stored version is unchanged, the same version can
            // be requested again.
            LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())+ "$version")
        }
    }
}
