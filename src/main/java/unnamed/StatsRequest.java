/*
 * Network client that posts statistics reports as JSON through the BaseNetClient request builder.
 * sendDataRequest packs five report fields into a JSONObject and posts it to the URL built from
 * getServerPath and apiPath. postJson posts any object to a URL built from two fixed decoded
 * strings. In both cases the given Volley listeners receive the result.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetClient;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsRequest extends BaseNetClient {


    /**
     * The path that sendDataRequest joins to getServerPath.
     */
    private final String apiPath = StringDecoder.decode(new byte[]{}, new byte[]{});


    protected StatsRequest(Context context) {
        super(context);
    }

    @Override
    protected String getServerPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    protected void postJson(JSONObject jsonObject, Response.Listener<JSONObject> successListener, Response.ErrorListener failListener) {

        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestBuilder()
                .url(url)
                .json(jsonObject)
                .success(successListener)
                .fail(failListener)
                .method(Request.Method.POST)
                .build()
                .request();

    }

    protected void sendDataRequest(int type, String sceneId, String adSource, String adId, String errorMsg, Response.Listener<JSONObject> successListener, Response.ErrorListener failListener) {
        JSONObject json = new JSONObject();
        try {
            // org.json removes a key whose value is null, so a null sceneId, adSource, adId or
            // errorMsg is missing from the body.
            json.put("type", type).put("sceneId", sceneId).put("adSource", adSource).put("adId", adId).put("errorMsg", errorMsg);
        } catch (JSONException e) {
            // The error is only printed, and the request is still posted with whatever fields were
            // added.
            e.printStackTrace();
        }
        requestBuilder().url(buildUrl(getServerPath(), apiPath)).json(json).success(successListener).fail(failListener).method(Request.Method.POST).build().request();
    }


}
