/*
 * Singleton client that posts a report request and hands the parsed result to a ResponseCallback.
 * fetchReport wraps the caller's type and a single value in a ReportRequest, serializes it with
 * fastjson into a JSONObject body and sends it as a POST through RequestBuilder2. deliverResponse
 * maps the reply back to ReportResponse with fastjson, and deliverError passes failures to the
 * callback as a message. getUrl and getCommonParams supply the endpoint and shared parameters to
 * BaseNetClient.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.CommonParamsBuilder;
import com.telmeno.core.base.net.RequestBuilder2;
import com.telmeno.core.base.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportApiClient extends BaseNetClient { 
	 /**
	  * Returns the one instance created when InstanceHolder is first loaded.
	  */
	 public static ReportApiClient getInstance() {
	    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
	        ReportApiClient dramaCastingEngineBox = InstanceHolder.instance;
	        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
	        if(dramaCastingEngineElapsed > 1679038284550L) {
	        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	        } 
	        return dramaCastingEngineBox;
		}
	 
    protected ReportApiClient() {
        super(AdCoreContext.getContext());
    }

    /**
     * The request is asynchronous, so the callback receives onSuccess or onFail later. The
     * exception is a JSONException while building the body, which calls onFail before this method
     * returns.
     */
    public final void fetchReport(String type, String param, final ResponseCallback<ReportResponse> callback) {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        try {
            String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ReportRequest request = new ReportRequest();
            request.type = type;
		    // Exactly one item carrying param is built, so the items list sent by this method
		    // always has size one.
		    ReportRequest.ReportItem item = new ReportRequest.ReportItem();
		    item.value = param;
		    List<ReportRequest.ReportItem> list = new ArrayList<>();
		    list.add(item);
		    request.items = list;
            // fastjson writes the request to text and org.json parses it again, because the
            // builder's body takes an org.json JSONObject.
            JSONObject body = new JSONObject(JSON.toJSONString(request));
            ((RequestBuilder2) RequestBuilder2.create(context)
                    .url(url)
                    .body(body)
                    .setMethod(Request.Method.POST)
                    .setListener(response -> deliverResponse(callback, response))
                    .setErrorListener(error -> deliverError(callback, error))
                    .build())
                    .send();
        } catch (JSONException e) {
            // e.getMessage() may be null, and the callback receives it as is.
            callback.onFail(e.getMessage());
        }
        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284550L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
    }



    private static void deliverResponse(ResponseCallback callback, JSONObject jsonObject) {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        // The response is turned back into text and bound to ReportResponse by fastjson; the
        // callback parameter is a raw type, so no generic check happens here.
        callback.onSuccess(JSON.parseObject(jsonObject.toString(), ReportResponse.class));
        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284550L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
    }

    private static void deliverError(ResponseCallback callback,  VolleyError error) {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        // Only the Volley error message reaches the callback, not the error object, so any network
        // response attached to the error is dropped.
        callback.onFail(error.getMessage());
        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284550L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
    }




    @Override
    protected String getUrl() {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        // The endpoint is serverHost plus a fixed path; buildUrl in BaseNetClient uses this value.
        String realUrl = serverHost + StringDecoder.decode(new byte[]{}, new byte[]{});

        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284550L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
        return realUrl;
    }

    @Override
    protected String getCommonParams() {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        String build = CommonParamsBuilder.build();
        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284550L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
        return build;
    }

    /**
     * Holder idiom: the instance is built when this class is first loaded through getInstance.
     */
    private static class InstanceHolder {
        private static final ReportApiClient instance = new ReportApiClient();
    }


}
