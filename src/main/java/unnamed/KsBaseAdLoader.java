/*
 * Loads ads through the Ks ad SDK, either directly or after a bidding round. In bidding mode,
 * loadAfterInit gets a bid token from the SDK using the scene built by createSceneBuilder and
 * sends it with the position id to a report service. If the response has a usable first item, the
 * serialized bid data is stored in bidResponse, and the price and callback template go to
 * handleBidResult. Later scenes then carry that bid data into the actual load. Failures are posted
 * to the main thread and move on to the next source unless the load has already timed out. The
 * class also sends win notices, reports show failures and copies advertiser details into
 * statistics.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class KsBaseAdLoader extends AdLoader {

    /**
     * Serialized data block from a successful bid report. It stays null outside bidding mode, and
     * it is still unset when the token request builds its scene.
     */
    protected String bidResponse;

    public KsBaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, appId);
    }

    @Override
    protected void loadAfterInit() {
        // Non-bidding loads skip the token and report round and go straight to startLoad.
        if (isBiddingMode()) {
            final String bidToken = requestBidToken();
            // A null token (no SDK load manager) or an empty token fails the load with code 504
            // without contacting the report service.
            if (TextUtils.isEmpty(bidToken)) {
                handleLoadFailAsync(String.valueOf(504),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // The callbacks may run off the main thread, so both failure paths go through
            // handleLoadFailAsync.
            ReportApiClient.getInstance().fetchReport(bidToken, positionId, new ResponseCallback() {
                @Override
                public void onSuccess(Object nativeModel) {

                    handleReport((ReportResponse) nativeModel);
                }

                @Override
                public void onFail(String errorMsg) {

                    handleLoadFailAsync(String.valueOf(504), errorMsg);
                }

                public void handleReport(ReportResponse model) {
                    // Only the first item is used. Missing data, a null list or an empty list all
                    // end in the 504 failure at the bottom.
                    if (model.data != null && model.data.items != null && !model.data.items.isEmpty()) {
                        ReportResponse.Data.Item item = model.data.items.get(0);
                        if (!TextUtils.isEmpty(item.priceText)) {
                            try {
                                // After this, priceText holds the raw price, which then fills a
                                // placeholder in the callback template.
                                item.priceText = item.price;
                                if (item.callbackTemplate != null) {
                                    item.callbackTemplate = item.callbackTemplate.replace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), item.priceText);

                                }

                                // The price is divided by 100, so "250" gives 2.5. A non-numeric
                                // price throws, the empty catch swallows it, and control falls
                                // through to the 504 failure.
                                final Double aDouble = Double.parseDouble(item.price) / 100;

                                bidResponse = JSON.toJSONString(model.data);

                                // Returning here keeps the success path from also reaching the
                                // failure call below.
                                handleBidResult(bidResponse, aDouble, item.callbackTemplate, null);
                                return;
                            } catch (Exception e) {
                            }
                        }
                    }
                    handleLoadFailAsync(String.valueOf(504), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });

        } else {
            startLoad();
        }

    }

    /**
     * When the SDK load manager is absent, the runnable never runs; the loader advances to the
     * next source and records a failure instead.
     */
    protected void runWhenSdkReady(final Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        runnable.run();
    }


    @Override
    protected void sendWinNotice() {
        String url = winNoticeUrl;
        if (url != null) {
            // winNoticeUrl itself is left unchanged; a placeholder in the local copy is replaced
            // with the current eCPM, and the request outcome is only logged.
            String formatUrl = url.replace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpm()));

            Logger2.debug(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + formatUrl);
            NetRequest mRequest = NetRequest.builder(AdCoreContext.getContext()).url(formatUrl).success(body -> logRequestSuccess(body)).fail(error -> logRequestError(error)).build();
            mRequest.request();
        }
    }

    private void logRequestSuccess(Object body) {

        Logger2.debug(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logRequestError(VolleyError error) {

        Logger2.debug(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Empty here. handleLoadFailure calls it last, so an override runs after loadNext and the
     * failure stat.
     */
    @Override
    protected void afterLoadFail() {

    }


    /**
     * eCPM is calculated only for bidding loads, where the price comes from the report response.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return isBiddingMode();
    }

    private void handleLoadFailAsync(final String errCode, final String errMsg) {

        ThreadHandlers.postToMain(() -> handleLoadFailure(errCode, errMsg));
    }

    private void handleLoadFailure(String errCode, String errMsg) {

        // A failure arriving after timeout is dropped, so it neither advances to the next source
        // nor records a stat.
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(errCode + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
        afterLoadFail();
    }

    /** The ad could not be shown: the listener hears it, with the reason where it takes one. */
    protected void notifyShowFailed(int errorCode, String errorMessage) {
        showFailStat(errorCode + " " + errorMessage);
        // IAdListener2 receives the code and message as an ErrorInfo, while plain listeners get
        // the no-argument callback. A null listener leaves only the stat.
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMessage));
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    protected KsScene.Builder createSceneBuilder() {

        // positionId must be a numeric string, or Long.parseLong throws NumberFormatException.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));

        Map<String, String> map = new HashMap<>();

        // The reward callback user id and extra data ride on every scene, including the one used
        // for the bid token.
        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(map);
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    private String requestBidToken() {
        // Returning null here makes loadAfterInit treat the bid as failed.
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }

        return KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
    }

    @Override
    protected void setAdvertisersEvent() {
        final AdInfo adInfo;
        try {
            // Any failure while fetching or casting the advertiser info is logged, and the
            // statistics are left unchanged.
            adInfo = (AdInfo) getAdvertisersInformation();
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.error(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (adInfo != null && adInfo.adBaseInfo != null) {
            // When an app name is present, the app, developer and package names are recorded;
            // otherwise only the product name is. The description is recorded either way.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }
}
