/*
 * Network client for a config endpoint and an event endpoint, built on BaseNetClient with the
 * context from AdCoreContext and shared through one lazily created instance. fetchConfig builds a
 * query from the configured token, an id taken from AdCoreContext and an optional key, then signs
 * it through buildUrl. It hands back one nested JSON object, or an error. reportEvent posts a
 * small JSON body to another signed URL and only logs the outcome. Both URLs are signed against
 * getUrl, which appends a fixed path to the inherited serverHost.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.CommonParamsBuilder;
import com.telmeno.core.base.net.StringRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigApiClient extends BaseNetClient {

    protected ConfigApiClient() {
        super(AdCoreContext.getContext());
    }

    /**
     * Returns the single instance held by InstanceHolder; the JVM creates it the first time that
     * class is accessed, so no locking is needed here.
     */
    public static ConfigApiClient getInstance() {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        ConfigApiClient dramaCastingEngineBox = InstanceHolder.instance;
        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284938L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
        return dramaCastingEngineBox;
    }

    @Override
    protected String buildUrl(String params) {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        String sign = CommonParamsBuilder.sign(CommonParamsBuilder.secret(), getUrl(), params);
        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284938L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
        return sign;
    }

    /**
     * Sends the request asynchronously through StringRequestBuilder and returns before any
     * response arrives. A successfully parsed data object goes to listener, and every other
     * outcome goes to errorListener.
     */
    public void fetchConfig(String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        String cleanKey = null;
        // The primary id is used when it is non-empty; when it is null or empty, the fallback id
        // takes its place.
        if (TextUtils.isEmpty(AdCoreContext.getPrimaryId())){
            cleanKey = AdCoreContext.getFallbackId();
        } else {
            cleanKey = AdCoreContext.getPrimaryId();
        }
        // The query joins three fixed fragments with the config token and the chosen id, in that
        // order; getConfig() must return non-null here, or this line throws.
        String query = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCoreContext.getConfig().getToken() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cleanKey;
        // A null or empty key leaves out the key fragment, so the same call works with or without
        // a key.
        if (!TextUtils.isEmpty(key)) {
            query += StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        }
        // The query goes through buildUrl, so the signed string, not the raw query, becomes the
        // request URL.
        String url = buildUrl(query);
        StringRequestBuilder.create(AdCoreContext.getContext())
                .url(url)
	            .setListener(response -> {
	    	        long dramaCastingEngineTimestamp2 = System.currentTimeMillis();
	                // Hands the nested object to the listener; a missing or unparsable one is reported as an error.
	                try {
	                    JSONObject jsonObject = new JSONObject(response);
	                    // optJSONObject returns null for a missing or non-object field, which
	                    // drops to the error path below instead of throwing.
	                    JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
	                    if (data != null) {
	                        listener.onResponse(data);
	                        long dramaCastingEngineElapsed2 = System.currentTimeMillis() - dramaCastingEngineTimestamp2;
	                        if(dramaCastingEngineElapsed2 > 1679038284938L) {
	                        System.out.println(dramaCastingEngineElapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
	                        } 
	                        return;
	                    }
	                } catch (JSONException e) {
	                }
	                // Reached both on a JSONException, because the catch block is empty, and on a
	                // null data field; both produce the same VolleyError.
	                VolleyError error = new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}));
	                errorListener.onErrorResponse(error);
	                long dramaCastingEngineElapsed3 = System.currentTimeMillis() - dramaCastingEngineTimestamp2;
	                if(dramaCastingEngineElapsed3 > 1679038284938L) {
	                System.out.println(dramaCastingEngineElapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
	                } 
	            }

	            )
                .setErrorListener(e -> {
    	            long dramaCastingEngineTimestamp2 = System.currentTimeMillis();
                    // Transport errors from Volley are forwarded unchanged to the caller's error
                    // listener.
                    errorListener.onErrorResponse(e);
                    long dramaCastingEngineElapsed2 = System.currentTimeMillis() - dramaCastingEngineTimestamp2;
                    if(dramaCastingEngineElapsed2 > 1679038284938L) {
                    System.out.println(dramaCastingEngineElapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } 
                })
                .build()
                .send();
        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284938L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
    }

    /**
     * Posts one event with execute() rather than the send() used by fetchConfig. The result is
     * only logged through handleReportResponse or handleReportError and never reaches the caller.
     */
    public void reportEvent(String eventName, String type, String scene) {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        // A fixed path string is signed the same way as the config query, so both endpoints share
        // buildUrl's signing.
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            // type is added only when it is non-empty, while eventName and scene are put
            // unconditionally.
            if (!TextUtils.isEmpty(type)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            }
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
            newBuilder().url(url).body(body)
                    .setListener(ConfigApiClient::handleReportResponse)
                    .setErrorListener(ConfigApiClient::handleReportError)
                    .setMethod(Request.Method.POST)
                    .build()
                    .execute();
        } catch (Exception e) {
            // Exceptions raised inside the try, while building the body or the request, are
            // printed and not rethrown.
            e.printStackTrace();
        }
        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284938L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
    }

    /**
     * Ignores the response body and writes a fixed debug line through Logger2.
     */
    private static void handleReportResponse(JSONObject response) {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284938L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
    }

    /**
     * Logs the Volley error message after a fixed prefix; a null message is appended as the text
     * null.
     */
    private static void handleReportError(VolleyError error) {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284938L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
    }

    @Override
    protected String getUrl() {
        long dramaCastingEngineTimestamp = System.currentTimeMillis();
        final String realUrl = serverHost + StringDecoder.decode(new byte[]{}, new byte[]{});
        long dramaCastingEngineElapsed2 = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed2 > 1679038284938L) {
        System.out.println(dramaCastingEngineElapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
        return realUrl;
    }

    /**
     * Holder idiom: the instance is built when InstanceHolder is first loaded, which happens
     * through getInstance.
     */
    private static class InstanceHolder {
        private static final ConfigApiClient instance = new ConfigApiClient();

    }

}
