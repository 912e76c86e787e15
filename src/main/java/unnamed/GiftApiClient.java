/*
 * Sends JSON requests through a lazily created singleton client: the caller's parameters gain
 * extra fields, are compressed and Base64-encoded into one string, and that string is placed in a
 * wrapped JSON body that is queued with Volley. Both send methods build the URL from the host and
 * the ad switch, and differ only in an added count field and in the retry policy. Responses and
 * errors reach the caller only through the listeners passed in, and the returned handle refers to
 * the queued request.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.base.utils.CompressUtils;
import com.syvetor.business.net.BaseClient;
import com.syvetor.business.net.BusinessJsonRequest;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class GiftApiClient extends BaseClient {

    /**
     * Volatile so that the double-checked null test in getInstance sees a fully built client from
     * any thread.
     */
    private static volatile GiftApiClient instance;

    private GiftApiClient() {
        super(AppHelper.getApp());
    }

    public static GiftApiClient getInstance() {
        if (instance == null) {
            synchronized (GiftApiClient.class) {
                if (instance == null) {
                    instance = new GiftApiClient();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Mutates the caller's object by adding three fields (a constant, the device id and the
     * current epoch milliseconds), then compresses the platform-charset bytes of its text. On any
     * exception it logs and returns the plain JSON text, which may already hold the added fields.
     */
    private String encodeParams(JSONObject params) {
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.REQUEST_PARAM);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetParams.getDeviceId(context));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());

            byte[] requestStr = params.toString().getBytes();
            byte[] encode = CompressUtils.compress(requestStr, 3);
            return new String(android.util.Base64.encode(encode, android.util.Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    public RequestHandle sendRequest(JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.composeChannelParam(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getHost(), AdSwitchUtils.isSwitchOn());
        JSONObject jsonObject = NetParams.buildWrappedJson(context);
        int count = ConfigManager.getInstance().getCount();
        // Only this path adds the configured count; the timeout variant sends the parameters
        // without it.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        String request = encodeParams(params);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request);

        BusinessJsonRequest jsonRequest = new BusinessJsonRequest(url,
                NetParams.wrapJsonWithCode(jsonObject, AdSwitchUtils.isSwitchOn()), listener, errorListener);
        jsonRequest.setUseAltHost(true);
        requestQueue.add(jsonRequest);
        return RequestHandle.of(jsonRequest);
    }

    public RequestHandle sendRequestWithTimeout(JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.composeChannelParam(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getHost(), AdSwitchUtils.isSwitchOn());
        JSONObject jsonObject = NetParams.buildWrappedJson(context);
        String request = encodeParams(params);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request);
        BusinessJsonRequest jsonRequest = new BusinessJsonRequest(url,
                NetParams.wrapJsonWithCode(jsonObject, AdSwitchUtils.isSwitchOn()), listener, errorListener);
        jsonRequest.setUseAltHost(true);
        // Each attempt times out after 5000 ms, with zero retries and no backoff, so a slow
        // response is reported once to the error listener.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0f));
        requestQueue.add(jsonRequest);
        return RequestHandle.of(jsonRequest);
    }
}
