/*
 * Sends signed, encrypted JSON requests over one shared OkHttp client and reports results through
 * Volley-style listeners. postJson builds a header object from CommonParamsBuilder, adds a
 * timestamp and a signature from EncodeUtils.sign, wraps params under one key and encrypts the
 * body, then enqueues the call on the client from getHttpClient. The OkHttp callback runs on a
 * background thread: it decrypts and parses the reply, then posts both the log call and the
 * listener call to the main thread through ThreadHandlers. A reply code of zero goes to the
 * success listener with its data object; any other code, a missing body or a parse failure goes to
 * the error listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.CommonParamsBuilder;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest2 {

    /**
     * Created on the first getHttpClient call and reused for every later request, so all calls
     * share its connections and event listener factory.
     */
    private static OkHttpClient httpClient;
    protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Builds the client only while the field is null, with a 30-second connect timeout, retry on
     * connection failure and the network event listener factory; every later call returns that
     * same instance.
     */
    public static OkHttpClient getHttpClient() {
        long start = System.currentTimeMillis();
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkEventListenerFactory.createFactory())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        OkHttpClient client = httpClient;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038284596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return client;
    }

    public static void postJson(Context context, String url, JSONObject params,
            com.android.volley.Response.Listener<JSONObject> listener,
            com.android.volley.Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        // This object becomes the request header payload, not the body.
        JSONObject security = CommonParamsBuilder.build(context);
        try {
            final long time = System.currentTimeMillis();
            // The timestamp is put in before EncodeUtils.sign runs, so the signature covers it;
            // the signature is added afterwards under its own key, so it is not part of its own
            // input. If a JSONException occurs it is swallowed and the header goes out without one
            // or both fields.
            security.put(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
            String head = EncodeUtils.sign(security);
            security.put(StringDecoder.decode(new byte[]{}, new byte[]{}), head);
        } catch (JSONException e) {
            // ignore
        }
        // Captured once so the exact header text sent is also the text the callbacks later log.
        String headerJson = security.toString();
        Headers.Builder headers = new Headers.Builder();
        // addUnsafeNonAscii accepts non-ASCII characters in the JSON value, which OkHttp's plain
        // add would reject.
        headers.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headerJson);
        Request.Builder requestBuilder = new Request.Builder().url(url).headers(headers.build());
        // With null params no body is set and OkHttp sends the request as a GET; only a non-null
        // params object turns it into a POST.
        if (params != null) {
            JSONObject packageObject = new JSONObject();
            try {
                // params are nested under a single key in a wrapper object, and the wrapper's
                // whole string form is what EncodeUtils.encrypt turns into the body.
                packageObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), EncodeUtils.encrypt(packageObject.toString())));
        }
        Request request = requestBuilder.build();
        // enqueue returns at once; both callbacks run later on OkHttp's thread, which is why every
        // listener call below is posted to the main thread.
        getHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                long callbackStart = System.currentTimeMillis();
                // When errorListener is null nothing is posted, so the failure is not logged
                // either, since logging happens inside the posted task.
                if (errorListener != null) {
                    ThreadHandlers.postToMain(() -> {
                        logFailure(call, headerJson, params, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                    });
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1679038284595L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                long callbackStart = System.currentTimeMillis();
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // The raw body is decrypted before parsing; a decryption or JSON error
                        // throws into the catch below and reaches errorListener as a ParseError.
                        String responseBody = EncodeUtils.decrypt(body.string());
                        JSONObject responseObject = new JSONObject(responseBody);
                        // optInt returns 0 when the code key is missing or not numeric, so a reply
                        // with no code is treated as success.
                        int code = responseObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (code == 0) {
                            if (listener != null) {
                                ThreadHandlers.postToMain(() -> {
                                    logResponse(call, headerJson, params, responseObject);
                                    // optJSONObject gives null when the data key is absent or not
                                    // an object, so listener can receive null.
                                    JSONObject dataObject = responseObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    listener.onResponse(dataObject);
                                });
                            }
                        } else {
                            // Any non-zero code becomes a StarbabaServerError carrying that code
                            // and the server message; optString yields an empty string when the
                            // message is missing.
                            String msg = responseObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            StarbabaServerError error = new StarbabaServerError();
                            error.setErrorCode(code);
                            error.setMessage(msg);
                            if (errorListener != null) {
                                ThreadHandlers.postToMain(() -> {
                                    logResponse(call, headerJson, params, responseObject);
                                    errorListener.onErrorResponse(error);
                                });
                            }
                        }
                    } else {
                        // body == null
                        NullPointerException throwable = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A null body is reported as a ParseError wrapping a NullPointerException
                        // that is built here, never thrown; copying its stack trace makes the
                        // error point to this branch.
                        VolleyError error = new ParseError(throwable);
                        error.setStackTrace(throwable.getStackTrace());
                        if (errorListener != null) {
                            ThreadHandlers.postToMain(() -> {
                                logFailure(call, headerJson, params, throwable);
                                errorListener.onErrorResponse(error);
                            });
                        }
                    }
                } catch (Exception e) {
                    // The stack trace is printed only when Logger2 logging is on, but the error is
                    // passed to errorListener either way.
                    if (Logger2.isEnabled()) {
                        e.printStackTrace();
                    }
                    VolleyError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadHandlers.postToMain(() -> {
                            logFailure(call, headerJson, params, e);
                            errorListener.onErrorResponse(error);
                        });
                    }
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1679038284596L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038284596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the request method, URL, params, header JSON and parsed reply as verbose lines
     * between decoded marker lines, only when Logger2 is enabled; called on the main thread just
     * before the listener.
     */
    private static void logResponse(Call call, String headerJson, JSONObject params, JSONObject response) {
        long start = System.currentTimeMillis();
        if (Logger2.isEnabled()) {
            final String tag = logTag;
            Logger2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            Logger2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            Logger2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            Logger2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (params == null ? "" : params.toString()));
            Logger2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerJson);
            Logger2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            Logger2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038284596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same layout as logResponse, but the last field is the exception message instead of the
     * reply; used for network failures, missing bodies and parse errors.
     */
    private static void logFailure(Call call, String headerJson, JSONObject params, Exception e) {
        long start = System.currentTimeMillis();
        if (Logger2.isEnabled()) {
            final String tag = logTag;
            Logger2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            Logger2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            Logger2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            Logger2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (params == null ? "" : params.toString()));
            Logger2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerJson);
            Logger2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            Logger2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038284596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
