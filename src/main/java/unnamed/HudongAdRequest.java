/*
 * Supplies the network client that HudongAdLoader uses for Hudong config requests. getBaseUrl
 * returns a fixed decoded string as this client's base, and requestConfig prefixes the caller's
 * path with another fixed string, passes it through the inherited buildUrl and sends a GET with an
 * empty JSON body. Success and failure go straight to the listeners passed in.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetClient;

import org.json.JSONObject;

public class HudongAdRequest extends BaseNetClient {
    /**
     * Protected, so within this code base only same-package classes such as HudongAdLoader, or
     * subclasses, can create it.
     */
    protected HudongAdRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        long timeStart = System.currentTimeMillis();
        String urlSuffix = StringDecoder.decode(new byte[]{},new byte[]{});
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1679038284654L) {
            System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urlSuffix;
    }

    /**
     * The request is sent before returning; this method neither waits for the result nor inspects
     * it.
     */
    protected void requestConfig(String url, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long timeStart = System.currentTimeMillis();
        String externalUrl = buildUrl(StringDecoder.decode(new byte[]{},new byte[]{}) + url);
        JSONObject map = new JSONObject();
        newRequestBuilder().url(externalUrl).body(map).onSuccess(successListener).onFail(errorListener).method(Request.Method.GET).build().send();
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1679038284654L) {
            System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
