/*
 * Volley-based client that builds and queues three variants of one signed JSON request to the same
 * service path, all on the alternate host. Each variant composes its URL the same way, from the
 * environment's channel with a timestamp appended and a signature added against the host. It then
 * builds a wrapped JSON body from the context, adds its own fields, and wraps the body with a code
 * for the environment. The request is then added to the inherited queue, and a RequestHandle for
 * it is returned. Responses and errors go straight to the caller's Volley listeners.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.business.net.BaseClient;
import com.syvetor.business.net.BusinessJsonRequest;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ApiRequester extends BaseClient {

    /**
     * Not volatile, but every access goes through the synchronized getInstance, which serializes
     * the lazy creation.
     */
    private static ApiRequester instance;

    protected ApiRequester() {
        super(AppHelper.getApp());
    }

    public synchronized static ApiRequester getInstance()  {
        if (instance == null) {
            instance = new ApiRequester();
        }

        return instance;
    }

    @Override
    protected String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Adds three fields to the body: the tool count, but only when it is positive (0 leaves the
     * field out, 3 adds 3); the current account id; and the dismissed flag. Exceptions from
     * building the URL or the JSON propagate to the caller.
     */
    public RequestHandle requestSigned(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.composeSignature(NetParams.appendTimestamp(NetParams.getChannel(AdSwitchUtils.getEnvironment())), StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), AdSwitchUtils.getEnvironment());
        JSONObject innerJson = NetParams.buildWrappedJson(context);
        int toolCount = ConfigManager.getInstance().getCount();
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + toolCount);
        if (toolCount > 0) {
            innerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toolCount);
        }
        // This comes from the account service, so it is "" when no id has been stored.
        String uid = RouterManager.getInstance().getAccountService().getAccountId();
        innerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        innerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigManager.getInstance().readDismissedFlag());
        BusinessJsonRequest request = new BusinessJsonRequest(
                url,
                NetParams.wrapJsonWithCode(innerJson, AdSwitchUtils.getEnvironment()),
                listener, errorListener);
        // All three variants set this flag before queueing.
        request.setUseAltHost(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * The body holds only what buildWrappedJson produces, with no extra fields.
     */
    public RequestHandle requestBasic(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.composeSignature(NetParams.appendTimestamp(NetParams.getChannel(AdSwitchUtils.getEnvironment())), StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), AdSwitchUtils.getEnvironment());
        JSONObject innerJson = NetParams.buildWrappedJson(context);
        BusinessJsonRequest request = new BusinessJsonRequest(
                url,
                NetParams.wrapJsonWithCode(innerJson, AdSwitchUtils.getEnvironment()),
                listener, errorListener);
        request.setUseAltHost(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    public RequestHandle requestWithParam(int param, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.composeSignature(NetParams.appendTimestamp(NetParams.getChannel(AdSwitchUtils.getEnvironment())), StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), AdSwitchUtils.getEnvironment());
        JSONObject innerJson = NetParams.buildWrappedJson(context);
        // The caller's int is added under its own key next to the base fields.
        innerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
        BusinessJsonRequest request = new BusinessJsonRequest(
                url,
                NetParams.wrapJsonWithCode(innerJson, AdSwitchUtils.getEnvironment()),
                listener, errorListener);
        request.setUseAltHost(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }
}
