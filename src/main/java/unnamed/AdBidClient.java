/*
 * Sends one ad bid request per call and hands back the parsed reply. requestAd fills a new
 * BidRequestBody with a single impression, app details, device details and a buyer id. It turns
 * the body into JSON with fastjson and POSTs it through NetRequest to a URL built on
 * CommonParamsBuilder's base URL. The reply arrives later: onSuccess parses it into a BidResponse,
 * and onError passes on the Volley error message, each through the caller's ResponseCallback.
 * Every caller shares one lazily created instance, which is bound to the AdCoreContext context.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.CommonParamsBuilder;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdBidClient extends BaseNetClient {

    /**
     * The holder class is initialized on the first call only, and the JVM makes that creation
     * thread-safe.
     */
    public static AdBidClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The context is read from AdCoreContext once, when the singleton is first created.
     */
    private AdBidClient() {
        super(AdCoreContext.getContext());
    }

    /**
     * Builds a fresh body on every call and returns without waiting. The outcome reaches
     * responseListener through exactly one of onSuccess or onFail, and only once the request has
     * been sent.
     */
    public final void requestAd(String adAppId, String tagId, String buyerId, ResponseCallback<BidResponse> responseListener) {
        BidRequestBody body = new BidRequestBody();

        //Imp
        BidRequestBody.Impression imp = new BidRequestBody.Impression();
        imp.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});

        // The video size is the app's usable screen area, while the device block below takes its
        // height from getScreenHeight.
        BidRequestBody.Impression.Video video = new BidRequestBody.Impression.Video();
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        imp.video = video;

        imp.tagId = tagId;
        body.impressions = new ArrayList<>();
        body.impressions.add(imp);

        //app
        BidRequestBody.App app = new BidRequestBody.App();
        app.appId = adAppId;
        app.bundle = AppUtils.getAppPackageName();
        app.appName = AppUtils.getAppName();
        body.app = app;

        //device
        BidRequestBody.Device device = new BidRequestBody.Device();
        device.userAgent = DeviceInfo.getWebUserAgent();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        // Maps the network type to the codes listed on Device.connectionType, so NETWORK_4G
        // becomes 6, for example. Any other type, including no network, falls through to 0.
        NetworkUtils.NetworkType pNetworkType = NetworkUtils.getNetworkType();
        if (pNetworkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (pNetworkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (pNetworkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (pNetworkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (pNetworkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }
        // The ifa field is filled from DeviceInfo.getImei.
        device.ifa = DeviceInfo.getImei(AdCoreContext.getContext());

        BidRequestBody.Device.Geo geo = new BidRequestBody.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = geo;

        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});

        BidRequestBody.Device.DeviceExt ext = new BidRequestBody.Device.DeviceExt();
        // The OAID comes from whatever id provider AdCoreContext holds.
        ext.oaid = AdCoreContext.getIdProvider().getOaid();
        ext.androidId = DeviceUtils.getAndroidId(AdCoreContext.getContext());
        device.ext = ext;

        body.device = device;

        // The caller's buyerId travels in the request-level ext as buyer_id.
        BidRequestBody.RequestExt extR = new BidRequestBody.RequestExt();
        extR.buyerId = buyerId;
        body.ext = extR;

        //请求
        String url = CommonParamsBuilder.buildUrl(CommonParamsBuilder.getBaseUrl(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject paramsObject;
        try {
            // The body goes through fastjson first so the @JSONField names such as imp and tagid
            // are used, then into an org.json JSONObject, which is what NetRequest.json takes.
            paramsObject = new JSONObject(JSON.toJSONString(body));

            // keyBase is inherited from BaseNetClient. The success and fail listeners forward to
            // the static helpers below together with the caller's callback.
            NetRequest p = NetRequest.builder(keyBase)
                    .url(url)
                    .json(paramsObject)
                    .method(Request.Method.POST)
                    .success((Response.Listener<JSONObject>) res -> onSuccess(responseListener, res))
                    .fail((Response.ErrorListener) err -> onError(responseListener, err)).build();
            p.request();
        } catch (JSONException ignored) {
        }
    }

    /**
     * Re-serializes the reply and lets fastjson map it onto BidResponse by that class's own field
     * names.
     */
    private static void onSuccess(ResponseCallback<BidResponse> responseListener, JSONObject bidResponse) {
        BidResponse adBidResponse = JSON.parseObject(bidResponse.toString(), BidResponse.class);
        responseListener.onSuccess(adBidResponse);
    }

    /**
     * Only the message is forwarded, and VolleyError.getMessage can be null when the error carries
     * no message.
     */
    private static void onError(ResponseCallback<BidResponse> responseListener, VolleyError error) {
        responseListener.onFail(error.getMessage());
    }


    /**
     * This client reports null as its tag.
     */
    protected String getTag() {
        return null;
    }

    private static class InstanceHolder {
        private static final AdBidClient INSTANCE = new AdBidClient();
    }
}
