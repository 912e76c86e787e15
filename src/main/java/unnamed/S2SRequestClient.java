/*
 * requestBidding puts the token, scene ad id and position id into a JSON body and posts it through
 * NetRequest to the bidding/csj path on the common base URL. fastjson maps the reply into an
 * S2SResultResponse. Success and failure both go to the given ResponseCallback, and a failure
 * passes only the error's message.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.CommonParamsBuilder;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.csjcore.bidding.entry.S2SResultResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the ad core's bid server for a Pangle server-to-server bid on a placement, with the SDK's bid token. */
public class S2SRequestClient {
    private static final S2SRequestClient INSTANCE = new S2SRequestClient();

    public static S2SRequestClient getInstance() {
        return INSTANCE;
    }

    public void requestBidding(String token, String sceneAdId, String positionId, ResponseCallback<S2SResultResponse> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("token", token);
            body.put("sceneAdId", sceneAdId);
            body.put("positionId", positionId);
        } catch (JSONException ignored) {
        }
        NetRequest.builder(AdCoreContext.getContext())
                .url(CommonParamsBuilder.buildUrl(CommonParamsBuilder.getBaseUrl(), "bidding", "csj"))
                .json(body)
                .success(response -> callback.onSuccess(JSON.parseObject(response.toString(), S2SResultResponse.class)))
                .fail(error -> callback.onFail(String.valueOf(error.getMessage())))
                .build()
                .request();
    }
}
