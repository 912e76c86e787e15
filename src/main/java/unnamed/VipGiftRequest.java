/*
 * Sends two kinds of POST request through the inherited BaseNetClient request builder, reporting
 * results to the supplied Volley listeners. The log tag and one endpoint path are decoded once
 * into static fields. The other path and every body key are decoded per call. Failures while
 * building or sending are logged under the tag and swallowed, and no callback is made from here.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetClient;

import org.json.JSONObject;

public class VipGiftRequest extends BaseNetClient {
    /**
     * 日志标识
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Decoded once at class initialization and reused as the path by postWithParams.
     */
    private static final String apiPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected VipGiftRequest(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        long startTime = System.currentTimeMillis();
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long processTime = endTime - startTime;
        if (processTime > 1679038285074L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;

    }

    /**
     * The json argument is stored as a string value, not parsed, so the body carries it as an
     * escaped JSON string inside the outer object.
     */
    void postJson(String json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            this.requestBuilder().url(url).json(params).success(listener).fail(errorListener).method(Request.Method.POST).build().request();

        } catch (Exception ex) {
            // Errors go to Logger2 under logTag; neither listener is called for them.
            Logger2.error(logTag, ex);
        }
        long endTime = System.currentTimeMillis();
        long processTime = endTime - startTime;
        if (processTime > 1679038285074L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void postWithParams(long id, int type, int status, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(apiPath);

        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            // id is a long, so it is sent as a JSON number at full long range.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);

            this.requestBuilder().url(url).json(params).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception ex) {
            Logger2.error(logTag, ex);
            // Also printed to standard error, which postJson does not do.
            ex.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long processTime = endTime - startTime;
        if (processTime > 1679038285074L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
