/*
 * Loads rewarded video ads from the GDT SDK on top of BaseAdLoader, with an optional
 * server-to-server bid first. When property is 5 and the configured bidding mode is 1,
 * loadAfterInit asks AdBidClient for a price and posts the result to the main thread. There the
 * result either becomes a bid through handleBidResult or ends in loadNext plus a failure report.
 * Any other configuration clears bidId and bidPrice and calls startLoad directly. The outcome is
 * later reported through sendWinNotice and sendLossNotice, which fill placeholders in winNoticeUrl
 * and lossNoticeUrl. Subclasses build the SDK object with createRewardVideoAd and supply
 * reportBiddingWin and reportLoss for client-side bidding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeHelper;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.AdStyleRender;
import com.telmeno.core.adcore.ad.view.style.AdViewRender;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.gdtcore.GDTSource;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses must implement reportBiddingWin and reportLoss, which are only called when bidding is
 * on but not in server-to-server mode.
 */
public abstract class RewardVideoLoader extends BaseAdLoader {
    /**
     * Token in the notice URLs that is replaced by the win or loss price, or by an empty string
     * when that price is 0.
     */
    private static final String indexPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Token in the loss notice URL that is replaced by the name argument of sendTrackingRequest,
     * for example the hashed winner source type.
     */
    private static final String namePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Token in the loss notice URL that is replaced by the reason code passed as the last argument
     * of sendTrackingRequest.
     */
    private static final String valuePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The bidding mode is read once from the LoaderConfig singleton, so a later config change does
     * not affect a loader that is already built. The activity comes from the context when it is an
     * Activity, otherwise from the current top activity. It can still end up null, and then
     * isSupportCache returns false.
     */
    public RewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
        this.biddingMode = com.telmeno.core.adcore.ad.loader.config.LoaderConfig.getInstance().getBiddingMode();
        Activity activityByContext = ActivityUtils.getActivityByContext(context);
        this.activity = activityByContext;
        if (activityByContext == null) {
            this.activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * Set only in the constructor. The value 1 selects the server-to-server bid path, but
     * loadAfterInit takes that path only when property is also 5.
     */
    protected final int biddingMode;

    @Override // BaseAdLoader
    protected boolean isBiddingModeS2s() {
        long startts = System.currentTimeMillis();
        boolean biddingMode = this.biddingMode == 1;
        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286669L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingMode;
    }

    @Override
    protected void loadAfterInit() {
        long startts = System.currentTimeMillis();
        // Only property 5 combined with bidding mode 1 asks for a bid before loading. Every other
        // combination loads straight away.
        if (property == 5) {
            if (this.biddingMode == 1) {
                // The buyer id comes from the GDT ad manager, called with an empty option map. It
                // is sent together with the GDT app id and positionId.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                AdBidClient.getInstance().requestAd(getAppId2(), positionId, buyerId, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        long startts = System.currentTimeMillis();
                        // The result object is cast to BidResponse, so the bid client must deliver
                        // that type here.
                        postResponse((BidResponse) obj);
                        long endts = System.currentTimeMillis();
                        if ((endts - startts) > 1679038286669L) {
                            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void postResponse(BidResponse bidResponse) {
                        long startts = System.currentTimeMillis();
                        // Results are handled on the main thread, the same place where isTimeOut
                        // and the loader chain are read and advanced.
                        TaskScheduler.postToMain(() -> handleResponse(bidResponse));
                        long endts = System.currentTimeMillis();
                        if ((endts - startts) > 1679038286669L) {
                            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void handleResponse(BidResponse bidResponse) {
                        long startts = System.currentTimeMillis();
                        // If the loader has already timed out, a late bid is dropped, so it cannot
                        // start a second load or call loadNext again.
                        if (isTimeOut) {
                            long endts = System.currentTimeMillis();
                            if ((endts - startts) > 1679038286669L) {
                                System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        String str = bidResponse.id;
                        List<BidResponse.SeatBid> list = bidResponse.seatBids;
                        // Only the first bid of the first seat is used; any other seats or bids
                        // are ignored.
                        if (list != null && !list.isEmpty()) {
                            List<BidResponse.SeatBid.Bid> list2 = list.get(0).bids;
                            if (list2 != null && !list2.isEmpty()) {
                                BidResponse.SeatBid.Bid bid = list2.get(0);
                                if (bid.price != null) {
                                    try {
                                        // The price string is divided by 100, so "1250" becomes
                                        // 12.5. A string that does not parse throws, the exception
                                        // is swallowed, and control falls to postFailure below.
                                        handleBidResult(str, Double.parseDouble(bid.price) / 100.0d, bid.winNoticeUrl, bid.lossNoticeUrl);
                                        long endts = System.currentTimeMillis();
                                        if ((endts - startts) > 1679038286669L) {
                                            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return;
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                        // Reached when there are no seats, no bids, a null price, or a price that
                        // does not parse. The code from the bid response is used as the failure
                        // code.
                        postFailure(bidResponse.code, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endts = System.currentTimeMillis();
                        if ((endts - startts) > 1679038286669L) {
                            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFail(String str) {
                        long startts = System.currentTimeMillis();
                        // A request failure is reported with code "504" and the callback's
                        // message.
                        postFailure(String.valueOf(504), str);
                        long endts = System.currentTimeMillis();
                        if ((endts - startts) > 1679038286669L) {
                            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void postFailure(String str, String str2) {
                        long startts = System.currentTimeMillis();
                        TaskScheduler.postToMain(() -> handleFailure(str, str2));
                        long endts = System.currentTimeMillis();
                        if ((endts - startts) > 1679038286669L) {
                            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void handleFailure(String str, String str2) {
                        long startts = System.currentTimeMillis();
                        // The same timeout guard as in handleResponse, so a failure that arrives
                        // after a timeout changes nothing.
                        if (isTimeOut) {
                            long endts = System.currentTimeMillis();
                            if ((endts - startts) > 1679038286669L) {
                                System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // The next loader is started before the failure stat and the loss tracking
                        // call are made.
                        loadNext();
                        loadFailStat(str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                        // Sends the loss tracking call with an empty name, a price of 0 (which
                        // becomes an empty string in the URL) and reason code 4.
                        sendTrackingRequest("", 0, 4);
                        long endts = System.currentTimeMillis();
                        if ((endts - startts) > 1679038286669L) {
                            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            } else {
                // Clears bid state so values left from an earlier bid cannot price this non-bid
                // load.
                bidId = null;
                bidPrice = null;
                startLoad();
            }
        } else {
            bidId = null;
            bidPrice = null;
            startLoad();
        }
        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286669L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The result depends on configuration. With property 5 and mode 1, the stored bidPrice is
     * used, if any. With property 5 in another mode, i is divided by 100 unless it is -1, so 800
     * gives 8.0. Otherwise str is parsed as a double; a null or unparsable string leaves the price
     * unchanged.
     */
    protected void applyEcpmPrice(int i, String str) {
        long startts = System.currentTimeMillis();
        if (property == 5) {
            if (this.biddingMode == 1) {
                if (bidPrice != null) {
                    setCurADSourceEcpmPrice(bidPrice);
                }
            } else if (i != -1) {
                setCurADSourceEcpmPrice(i / 100.0d);
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(str));
            } catch (Exception e) {
            }
        }
        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286670L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the values -1 to 5. -1 matches the sentinel checked in applyEcpmPrice, 5 matches the
     * property value tested throughout, and 1 and 4 match reason codes passed to
     * sendTrackingRequest as literals.
     */
    public interface Codes {
        public static final int CODE_FOUR = 4;
        public static final int CODE_FIVE = 5;
        public static final int CODE_NONE = -1;
        public static final int CODE_ONE = 1;
        public static final int CODE_THREE = 3;
        public static final int CODE_TWO = 2;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startts = System.currentTimeMillis();
        // Delegates to AdSourceTypeHelper, passing this loader.
        AdSourceType sourceType = AdSourceTypeHelper.getAdSourceType(this);
        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286670L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }

    public String getAppId2() {
        long startts = System.currentTimeMillis();
        // Casts the source to GDTSource, so calling this on a loader with any other source type
        // throws ClassCastException.
        String appId = ((GDTSource) getSource()).getAppId();
        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286670L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    @Override
    public boolean isSupportCache() {
        long startts = System.currentTimeMillis();
        // Caching is offered only when the constructor could resolve an activity.
        boolean supportCache = this.activity != null;
        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286670L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCache;
    }

    @Override
    protected AdViewRender wrapperRender(AdViewRender render) {
        long startts = System.currentTimeMillis();
        // Both wrapperRender overloads wrap the given renderer in an AdStyleWrapper.
        AdStyleWrapper adStyleWrapper = new AdStyleWrapper(render);
        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286670L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStyleWrapper;
    }

    @Override
    protected AdStyleRender wrapperRender(AdStyleRender render) {
        long startts = System.currentTimeMillis();
        AdStyleWrapper styleWrapper = new AdStyleWrapper(render);
        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286670L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return styleWrapper;
    }

    protected RewardVideoAD createRewardVideoAd(Context context, String str, RewardVideoADListener rewardVideoADListener, String str2) {
        long startts = System.currentTimeMillis();
        Boolean bool = null;
        // A mutedConfig of 0 leaves sound at the SDK default by passing no flag. A value of 1
        // passes false, and any other value passes true. For example, a mutedConfig of 2 gives
        // true.
        if (this.mutedConfig != 0) {
            bool = Boolean.valueOf(!(this.mutedConfig == 1));
        }

        RewardVideoAD rewardVideoAD;
        // With an empty str2 the constructors without str2 are used. With str2 but no mute
        // preference, true is passed explicitly, because that constructor needs the flag.
        if (TextUtils.isEmpty(str2)) {
            if (bool == null) {
                rewardVideoAD = new RewardVideoAD(context, str, rewardVideoADListener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, str, rewardVideoADListener, bool.booleanValue());
            }
        } else if (bool != null) {
            rewardVideoAD = new RewardVideoAD(context, str, rewardVideoADListener, bool.booleanValue(), str2);
        } else {
            rewardVideoAD = new RewardVideoAD(context, str, rewardVideoADListener, true, str2);
        }
        // Server-side reward verification is set on every ad built here. It uses the user id and
        // extra data produced by the base loader.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build();
        rewardVideoAD.setServerSideVerificationOptions(options);

        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286670L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAD;
    }

    protected void applyPlacementRequestId(Map<String, Object> map) {
        long startts = System.currentTimeMillis();

        // A null map is ignored. Only a String value under the looked-up key is stored as the
        // placement request id; any other type is skipped.
        if (map != null) {
            Object obj = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (obj instanceof String) {
                this.mStatisticsAdBean.setPlacementRequestId((String) obj);
            }
        }
        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286670L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        long startts = System.currentTimeMillis();
        JSONObject jSONObject = null;
        try {
            // The advertiser info is cast to JSONObject, and a ClassCastException is caught by the
            // Throwable handler below.
            JSONObject jSONObject2 = (JSONObject) getAdvertisersInformation();
            if (jSONObject2 != null) {
                jSONObject = new JSONObject();
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // The nested object is parsed from a string field of the advertiser info. If that
                // parse throws, the first three copied fields are still applied in the finally
                // block.
                JSONObject jSONObject3 = new JSONObject(jSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject3.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject3.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable th) {
            th.printStackTrace();
            AdLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Any key that was not copied reads back as null through optString.
            if (jSONObject != null) {
                this.mStatisticsAdBean.setAdAppName(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppPackageName(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdDesc(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdTitle(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            long endts = System.currentTimeMillis();
            if ((endts - startts) > 1679038286670L) {
                System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        long startts = System.currentTimeMillis();
        // The base class handles the win first. Client-side win reporting then runs only when
        // bidding is on and not in server-to-server mode; server-to-server wins go through
        // sendWinNotice instead.
        super.biddingECPMWin(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            reportBiddingWin();
        }
        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286670L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected abstract void reportBiddingWin();

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startts = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // The reason string passed to reportLoss depends on whether the winning loader's
            // source type equals one fixed value. The loss price comes from biddingLossPrice.
            reportLoss(adLoader.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}), biddingLossPrice);
        }
        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286670L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected abstract void reportLoss(String str, int i);

    @Override
    protected void sendWinNotice() {
        long startts = System.currentTimeMillis();
        // Runs only for server-to-server bids that returned a win notice URL.
        if (winNoticeUrl != null && this.property == 5 && this.biddingMode == 1) {
            // The replaced URL is written back to the field, so a repeat call finds no placeholder
            // left and sends the same URL.
            winNoticeUrl = winNoticeUrl.replace(indexPlaceholder, biddingWinPrice == 0 ? "" : String.valueOf(biddingWinPrice));
            // Fires a request through NetRequest; both its success and its failure are only
            // logged.
            NetRequest.builder(AdCoreContext.getContext()).url(winNoticeUrl).success(new Response.Listener<org.json.JSONObject>() {
                @Override
                public void onResponse(org.json.JSONObject s) {
                    logResponse(s);
                }
            }).fail(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    logVolleyError(volleyError);
                }
            }).build().request();
        }
        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286670L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logResponse(Object s) {
        long startts = System.currentTimeMillis();
        AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286670L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logVolleyError(VolleyError volleyError) {

        long startts = System.currentTimeMillis();
        AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286670L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendLossNotice() {
        long startts = System.currentTimeMillis();
        // The winner's source type is MD5-hashed and sent as the name, with the loss price and
        // reason code 1. winnerLoader must be set before this is called.
        sendTrackingRequest(HashUtils.stringMd5(winnerLoader.getSource().getSourceType()), biddingLossPrice, 1);
        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286670L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void sendTrackingRequest(String str, int i, int i2) {
        long startts = System.currentTimeMillis();
        // Does nothing unless a loss notice URL exists and the loader is in property 5, bidding
        // mode 1.
        if (lossNoticeUrl != null && this.property == 5 && this.biddingMode == 1) {
            // All three tokens are replaced and the result is written back to lossNoticeUrl. For
            // example, i=350, str "" and i2=4 give index "350", name "" and value "4". A later
            // call then finds no tokens left.
            lossNoticeUrl = lossNoticeUrl.replace(indexPlaceholder, i == 0 ? "" : String.valueOf(i)).replace(namePlaceholder, str).replace(valuePlaceholder, String.valueOf(i2));
            AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);
            NetRequest.builder(AdCoreContext.getContext()).url(lossNoticeUrl).success(new Response.Listener<org.json.JSONObject>() {
                @Override
                public void onResponse(org.json.JSONObject response) {
                    logFailure(response);
                }
            }).fail(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    logVolleyFailure(error);
                }
            }).build().request();
        }
        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286670L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logFailure(Object s) {
        long startts = System.currentTimeMillis();
        AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286670L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logVolleyFailure(VolleyError volleyError) {
        long startts = System.currentTimeMillis();
        AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286670L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A listener that implements IAdListener2 receives the code and message in an ErrorInfo. A
     * plain listener only gets onAdShowFailed with no detail, and a null listener means nothing is
     * sent.
     */
    protected void notifyShowFailed(int i, String str) {
        long startts = System.currentTimeMillis();
        if (this.adListener != null) {
            if (this.adListener instanceof IAdListener2) {
                ((IAdListener2) this.adListener).onAdShowFailed(new ErrorInfo(i, str));
            } else {
                this.adListener.onAdShowFailed();
            }
        }
        long endts = System.currentTimeMillis();
        if ((endts - startts) > 1679038286670L) {
            System.out.println((endts - startts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Set by the constructor and may be null when neither the context nor the top activity yields
     * one.
     */
    protected Activity activity;
}
