/*
 * Sends JSON requests to a backend through one shared client and the Volley request queue it
 * inherits, with one public method per call. Each method builds a URL with
 * NetParams.composeChannelParam from a decoded path piece, a base path and the test-mode flag. It
 * fills a JSON object that NetParams seeds from the context, wraps it with wrapJsonWithCode under
 * the same flag, marks the request to use the alternate host and adds it to the queue. Results
 * reach the caller only through the listener pair passed in, and the returned RequestHandle wraps
 * the queued request.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.base.utils.CompressUtils;
import com.syvetor.business.net.BaseClient;
import com.syvetor.business.net.BusinessJsonRequest;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ApiService extends BaseClient {

    private ApiService() {
        super(AppHelper.getApp());
    }

    /**
     * Volatile so that a thread which skips the lock in getInstance sees a fully built instance,
     * not a reference published before the constructor finished.
     */
    private static volatile ApiService instance;

    /**
     * Double-checked locking: the outer null test avoids taking the lock once the instance exists,
     * and the inner test stops two threads that both passed the outer test from each building one.
     * The constructor hands AppHelper.getApp() to BaseClient, so the application object must be
     * available by the first call.
     */
    public static ApiService getInstance() {
        if (instance == null) {
            synchronized (ApiService.class) {
                if (instance == null) {
                    instance = new ApiService();
                }
            }
        }
        return instance;
    }


    @Override
    protected String getApiPath() {
        // Supplies the base path that postUserInfo, postBaseRequest and postAlipayAuth pass to
        // composeChannelParam; the later senders use the inherited getBasePath instead.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Copies seven fields of the request into the body under decoded keys. With Android's
     * JSONObject, putting a null value removes the key, so a null field is left out rather than
     * sent as JSON null. A JSONException from put leaves through the throws clause before anything
     * is queued.
     */
    public RequestHandle postUserInfo(ApiRequest request,
                                      Response.Listener<JSONObject> listener,
                                      Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.composeChannelParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), AdSwitchUtils.isTestMode());
        JSONObject mJSONObject = NetParams.buildWrappedJson(context);
        mJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.id);
        mJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.name);
        mJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.info);
        mJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.key);
        mJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.extra);
        mJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.detail);
        mJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.tag);

        // The same test-mode flag feeds both the URL and the body wrapping, so the two agree
        // within one request.
        BusinessJsonRequest mJsonRequest = new BusinessJsonRequest(
                url,
                NetParams.wrapJsonWithCode(mJSONObject, AdSwitchUtils.isTestMode()),
                listener,
                errorListener
        );
        // Set before the request is added, since Volley may start dispatching it on a background
        // thread as soon as add returns.
        mJsonRequest.setUseAltHost(true);
        requestQueue.add(mJsonRequest);
        return RequestHandle.of(mJsonRequest);
    }

    public RequestHandle postBaseRequest(Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.composeChannelParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), AdSwitchUtils.isTestMode());
        // Sends only the fields that buildWrappedJson seeds from the context, with no caller data
        // added.
        JSONObject mJSONObject = NetParams.buildWrappedJson(context);
        BusinessJsonRequest mJsonRequest = new BusinessJsonRequest(
                url,
                NetParams.wrapJsonWithCode(mJSONObject, AdSwitchUtils.isTestMode()),
                listener,
                errorListener
        );
        mJsonRequest.setUseAltHost(true);
        requestQueue.add(mJsonRequest);
        return RequestHandle.of(mJsonRequest);
    }

    /**
     * 发送支付宝授权信息
     */
    public RequestHandle postAlipayAuth(AlipayAuthBean authBean,
                                        Response.Listener<JSONObject> listener,
                                        Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.composeChannelParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), AdSwitchUtils.isTestMode());
        JSONObject mJSONObject = NetParams.buildWrappedJson(context);
        // Only the open id and user id from the bean are sent; a null in either drops that key, as
        // in postUserInfo.
        mJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authBean.aliOpenId);
        mJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authBean.aliUserId);
        BusinessJsonRequest mJsonRequest = new BusinessJsonRequest(
                url,
                NetParams.wrapJsonWithCode(mJSONObject, AdSwitchUtils.isTestMode()),
                listener,
                errorListener
        );
        mJsonRequest.setUseAltHost(true);
        requestQueue.add(mJsonRequest);
        return RequestHandle.of(mJsonRequest);
    }

    public RequestHandle postKeyedRequest(ApiRequest request,
                                          Response.Listener<JSONObject> listener,
                                          Response.ErrorListener errorListener) throws Exception {
        // From here on, each sender composes its URL with the inherited getBasePath rather than
        // getApiPath.
        String url = NetParams.composeChannelParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getBasePath(), AdSwitchUtils.isTestMode());
        JSONObject mJSONObject = NetParams.buildWrappedJson(context);
        // Only request.key is sent here; the other ApiRequest fields are ignored.
        mJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.key);
        BusinessJsonRequest mJsonRequest = new BusinessJsonRequest(
                url,
                NetParams.wrapJsonWithCode(mJSONObject, AdSwitchUtils.isTestMode()),
                listener,
                errorListener
        );
        mJsonRequest.setUseAltHost(true);
        requestQueue.add(mJsonRequest);
        return RequestHandle.of(mJsonRequest);
    }

    public RequestHandle postWithDeviceId(Response.Listener<JSONObject> listener,
                                          Response.ErrorListener errorListener) throws Exception {
        // The device id is placed between two decoded pieces inside the path argument, so it
        // travels in the URL and not in a body.
        String url = NetParams.composeChannelParam(StringDecoder.decode(new byte[]{}, new byte[]{}) + NetParams.getDeviceId(AppHelper.getApp()) + StringDecoder.decode(new byte[]{}, new byte[]{}), getBasePath(), AdSwitchUtils.isTestMode());
        // Passes null as the body, so for this call no JSON object is built or wrapped.
        BusinessJsonRequest mJsonRequest = new BusinessJsonRequest(
                url,
                null,
                listener,
                errorListener
        );
        mJsonRequest.setUseAltHost(true);
        requestQueue.add(mJsonRequest);
        return RequestHandle.of(mJsonRequest);
    }

    public RequestHandle postWithDeviceInfo(Response.Listener<JSONObject> listener,
                                            Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.composeChannelParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getBasePath(), AdSwitchUtils.isTestMode());
        JSONObject mJSONObject = NetParams.buildWrappedJson(context);
        // One try covers all three optional fields. A failure at any step leaves the later fields
        // out and is only printed, and the request is still sent with whatever was put before the
        // failure.
        try {
            String imeiStr = DeviceUtils.getImei(context);
            // TextUtils.isEmpty is also true for null, so a device that yields no IMEI sends no
            // such field and the account id is still attempted.
            if (!TextUtils.isEmpty(imeiStr)) {
                // The IMEI bytes are compressed by CompressUtils with the argument 3, then
                // Base64-encoded with NO_WRAP so the result has no line breaks. The encoded bytes
                // are turned into a String using the charset named by a decoded string.
                byte[] keyByte = CompressUtils.compress(imeiStr.getBytes(), 3);
                mJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(Base64.encode(keyByte, Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            String accountId = RouterManager.getInstance().getAccountService().getAccountId();
            // A null account id removes the key instead of sending JSON null, following the same
            // JSONObject rule as the other put calls.
            mJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);
            mJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigManager.getInstance().readDismissedFlag());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        BusinessJsonRequest mJsonRequest = new BusinessJsonRequest(
                url,
                NetParams.wrapJsonWithCode(mJSONObject, AdSwitchUtils.isTestMode()),
                listener,
                errorListener
        );
        mJsonRequest.setUseAltHost(true);
        requestQueue.add(mJsonRequest);
        return RequestHandle.of(mJsonRequest);
    }

    public RequestHandle postRaw(Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.composeChannelParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getBasePath(), AdSwitchUtils.isTestMode());
        // Seeds the body with buildWrappedJsonParams(context, false) instead of buildWrappedJson,
        // and adds nothing further.
        JSONObject mJSONObject = NetParams.buildWrappedJsonParams(context, false);
        BusinessJsonRequest mJsonRequest = new BusinessJsonRequest(
                url,
                NetParams.wrapJsonWithCode(mJSONObject, AdSwitchUtils.isTestMode()),
                listener,
                errorListener
        );
        mJsonRequest.setUseAltHost(true);
        requestQueue.add(mJsonRequest);
        return RequestHandle.of(mJsonRequest);
    }

    public RequestHandle postWithValue(String value,
                                       Response.Listener<JSONObject> listener,
                                       Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.composeChannelParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getBasePath(), AdSwitchUtils.isTestMode());
        JSONObject mJSONObject = NetParams.buildWrappedJson(context);
        // The caller's value goes in under a single decoded key; a null value leaves that key out.
        mJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        BusinessJsonRequest mJsonRequest = new BusinessJsonRequest(
                url,
                NetParams.wrapJsonWithCode(mJSONObject, AdSwitchUtils.isTestMode()),
                listener,
                errorListener
        );
        mJsonRequest.setUseAltHost(true);
        requestQueue.add(mJsonRequest);
        return RequestHandle.of(mJsonRequest);
    }

    public RequestHandle postWithCode(int code,
                                      Response.Listener<JSONObject> listener,
                                      Response.ErrorListener errorListener) throws Exception {
        // The channel is read before the URL is built and goes into the body alongside code.
        String channel = ChannelManager.getChannel(context);
        String url = NetParams.composeChannelParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getBasePath(), AdSwitchUtils.isTestMode());
        // Uses the same buildWrappedJsonParams(context, false) seed as postRaw, then adds the two
        // fields below.
        JSONObject mJSONObject = NetParams.buildWrappedJsonParams(context, false);

        mJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        // code is put as an int, so it serializes as a JSON number rather than a string.
        mJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        BusinessJsonRequest mJsonRequest = new BusinessJsonRequest(
                url,
                NetParams.wrapJsonWithCode(mJSONObject, AdSwitchUtils.isTestMode()),
                listener,
                errorListener
        );
        mJsonRequest.setUseAltHost(true);
        requestQueue.add(mJsonRequest);
        return RequestHandle.of(mJsonRequest);
    }
}
