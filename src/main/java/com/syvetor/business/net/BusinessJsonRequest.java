/*
 * A Volley JSON request that prefixes every URL with one of two hosts and decompresses the
 * response body before parsing it. deliverResponse reads a nested object and sends the response to
 * the success listener or, through buildServerError, a CommonServerError to the error listener,
 * depending on processCode and errorCode. Each request gets a 10-second timeout with no retries.
 * The request body text and unprefixed URL are kept for logging and crash reports.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileUtils2;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.crashreport.CrashLogger;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSwitchUtils;
import unnamed.Logger;

/**
 * 封装JsonObjectRequest来处理业务中约定的错误回调
 * 网络请求返回的processCode为1且errorCode为0表示正常，
 * 其它情况将一律走error回调
 */
public class BusinessJsonRequest extends JsonObjectRequest {

    public static final int TYPE_DEFAULT = 1;

    /**
     * Selects which host prefix getUrl adds; it is false by default and set to true by create.
     */
    private boolean useAltHost = false;
    /**
     * JSON text of the request, or "{}" when none was given; it is used only for logging and crash
     * reports.
     */
    private String requestBody;
    /**
     * The URL as passed in, without the host prefix that getUrl adds.
     */
    private String url;

    public BusinessJsonRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        // The original jsonRequest, which may be null, goes to the parent as is; only requestBody
        // gets the empty-object substitute.
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        if(jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        this.requestBody = jsonRequest.toString();
        LogUtils.log(jsonRequest.toString());
        applyRetryPolicy();
    }

    /**
     * 与父类的区别是，method参数的设置将可以自行选择
     */
    public BusinessJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        // Unlike the other constructor, this one does not log the request body.
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        if(jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        this.requestBody = jsonRequest.toString();
        applyRetryPolicy();
    }

    /**
     * 创建使用备用域名的请求
     */
    public static BusinessJsonRequest create(String url, JSONObject jsonRequest,
                                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        BusinessJsonRequest request = new BusinessJsonRequest(url, jsonRequest,
                listener, errorListener);
        request.setUseAltHost(true);
        return request;
    }

    private void applyRetryPolicy() {
        // 10秒超时，不重试
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0f));
    }

    public void setUseAltHost(boolean useAltHost) {
        this.useAltHost = useAltHost;
    }

    @Override
    public String getUrl() {
        String hostUrl;
        if (useAltHost) {
                hostUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            hostUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // super.getUrl returns the constructor's url, so callers pass a path relative to the host.
        // Volley also uses getUrl for the connection and cache key, so both see the prefixed form.
        return hostUrl + super.getUrl();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Any failure, whether in decompression or in JSON parsing, becomes a ParseError,
            // which Volley routes to the error path instead of deliverResponse.
            String jsonString = FileUtils2.decompressToString(response.data);
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }

    /**
     * Reads a code and a message from the nested object; optInt gives 0 and optString gives ""
     * when they are missing. Code 4 also shows the message as a toast. deliverResponse passes
     * processCode as status.
     */
    public static CommonServerError buildServerError(String url, String requestContent, JSONObject request,
                                                     JSONObject jsonResponse, int status) {
        int errorCode = jsonResponse.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String msg = jsonResponse.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (errorCode == 4) {
            ToastUtils.show(AppHelper.getApp(), msg);
        }
        CommonServerError gzError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonResponse.toString());
        gzError.setStatus(status);
        gzError.setErrorCode(errorCode);
        gzError.setMessage(msg);

        if (AdSwitchUtils.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + msg + "   " + url);
        }

        CrashLogger.getInstance().logJson(url, requestContent, request);

        return gzError;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        try {
            LogUtils.log(response.toString());
            // getJSONObject throws when the nested object is absent, so that case reaches the
            // catch and is delivered as a ParseError.
            JSONObject jsonData = response
                    .getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int processCode = jsonData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Example: processCode 1 with errorCode 0 succeeds. processCode 1 with errorCode 4
            // fails and shows a toast. A missing processCode reads as 0 and fails. A missing
            // errorCode reads as 0, so processCode alone decides.
            int errorCode = jsonData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            if (processCode == 1 && errorCode == 0) {
                super.deliverResponse(response);
            } else {
                CommonServerError gzError = buildServerError(url, requestBody, response, jsonData, processCode);
                // Calling super here skips this class's debug logging in deliverError; the same
                // holds in the catch below.
                super.deliverError(gzError);
            }
            // This debug-only check reads the status from the top-level response, not the nested
            // object, and runs after delivery whatever the outcome.
            if (AdSwitchUtils.isDebug()) {
                int errorStatus = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (errorStatus > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorStatus + "   " + getUrl());
                }
            }

            // Runs for both the success and the server-error outcome.
            CrashLogger.getInstance().logJsonIfLevel(url, requestBody, response);
        } catch (JSONException je) {
            je.printStackTrace();
            super.deliverError(new ParseError(je));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // Only errors that Volley itself routes here, such as network or parse failures, reach
        // this debug logging.
        super.deliverError(error);
        if (AdSwitchUtils.isDebug()) {
            String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            Logger.log((Object) result);
            CrashLogger.getInstance().logText(url, result);
        }
    }
}
