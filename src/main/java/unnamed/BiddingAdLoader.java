/*
 * Base ad loader that can fetch its ad through server-to-server bidding before building a
 * TTAdNative request. In bidding mode loadAfterInit sends the token from getBidToken through
 * S2SRequestClient, stores the returned markup in adMarkup, and passes the parsed price and the
 * win and loss notice URL lists to handleBiddingResult; outside bidding mode it calls startLoad
 * directly. buildAdSlot then combines adMarkup, renderControl, the prime-rit settings and the
 * screen or container size into an AdSlot. sendWinNotices, sendLossNotices and
 * biddingS2sHadLoadGetNoAD fire one network request per notice URL and only log the outcome. Every
 * failure path goes through handleLoadFailure, which does nothing once isTimeOut is set.
 * setRequestIds and setAdvertisersEvent copy request ids and advertiser app details into
 * mStatisticsAdBean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.csjcore.bidding.entry.S2SResultResponse;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses must supply getBidToken and may override getAdObject; adMarkup is the state shared
 * between the bidding reply (written in processResponse) and the request and price-log steps that
 * read it later.
 */
public abstract class BiddingAdLoader extends AdLoader {

    /**
     * Bid markup from the server reply; it stays null until a reply arrives, so logPrice, which
     * calls replace on it when price replacement is enabled, needs a reply first.
     */
    protected String adMarkup;
    /**
     * Not assigned in this class; when true, buildAdSlot turns on supportRenderControl on the
     * builder.
     */
    protected boolean renderControl;


    /**
     * Holds no state of its own, so adMarkup starts as null and renderControl as false until later
     * steps set them.
     */
    protected BiddingAdLoader(Context mContext, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(mContext, adSource, positionConfigItem, adListener, params, sceneAdId);

    }


    /**
     * 打印竞价价格
     */
    @Override
    protected void logPrice() {

        long currentTimeForLock = System.currentTimeMillis();
        // The cast comes before the divisions so they are done in floating point; for example a
        // bidPrice of 250000 gives 250000 / 1000 = 250.0, then / 100 = 2.5.
        double price = (double) bidPrice / 1000 / 100;
        // With replacement disabled only the scene and position ids are logged and adMarkup keeps
        // its original text.
        if (LoaderConfig.getInstance().isBidPriceReplaceDisabled()) {
            Logger2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // String.replace returns a new string and swaps every occurrence, so the reassignment
            // is what puts the price text (for example "2.5") into the markup that buildAdSlot
            // later sends with withBid.
            adMarkup = adMarkup.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(price));
            Logger2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Runs after the markup update, so the base step sees the already substituted adMarkup.
        super.logPrice();
        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 构建请求广告的入参
     */
    protected AdSlot buildAdSlot() {

        // Builds the request for a single vertical ad; later steps override the image size, so the
        // order of the setters below matters.
        long currentTimeForLock = System.currentTimeMillis();

        // Screen size is the default accepted image size; the splash branch below may replace it
        // with the container size.
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();

        // User id and media extra come from the reward-callback helpers, so each request carries
        // the current user and extra data.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)//是否支持DeepLink
                .setAdCount(1)//请求广告数量
                .setImageAcceptedSize(width, height)
                .setUserID(makeRewardCallbackUserid()) //用户id
                .setMediaExtra(makeRewardCallbackExtraData()) //附加参数
                .setOrientation(TTAdConstant.VERTICAL); //期望视频的播放方向

        // Applied before the bid markup so the prime-rit settings are on the builder whatever the
        // bidding outcome.
        applyCsjParams(builder);

        if (renderControl) {
            builder.supportRenderControl();//支持动态渲染
        }

        // In this class adMarkup is only written by the bidding reply, so outside bidding mode it
        // stays null and the slot is requested by code id alone.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }


        // Splash ads size the image to the banner container; with a 1080 by 1920 container that
        // size is used, while a container not yet laid out (width or height 0) falls back to the
        // screen size and a null container keeps the size from above.
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int size_width = bannerContainer.getWidth();
                int size_height = bannerContainer.getHeight();
                if (size_width > 0 && size_height > 0) {
                    builder.setImageAcceptedSize(size_width, size_height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }

        }

        AdSlot adSlot = builder.build();

        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    protected void applyCsjParams(AdSlot.Builder builder) {

        long currentTimeForLock = System.currentTimeMillis();

        // When LoaderConfig enables it, the prime rit and load sequence come from the inherited
        // targetCSJPrimeId and randomCsjSeqId; otherwise only the position id is logged and the
        // builder is left unchanged.
        if (LoaderConfig.getInstance().isCsjPrimeRitEnabled()) {
            Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetCSJPrimeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            builder.setPrimeRit(targetCSJPrimeId)
                    .setAdloadSeq(randomCsjSeqId);
        } else {
            Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建TTAdNative对象,用于请求广告
     */
    protected TTAdNative createAdNative2() {

        // Each call asks the TTAdSdk manager for a fresh TTAdNative bound to this loader's
        // context; nothing is cached.
        long currentTimeForLock = System.currentTimeMillis();

        // 创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);

        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mTTAdNative;
    }

    /**
     * Returns true with no condition, so every subclass reports eCPM support unless it overrides
     * this.
     */
    @Override
    public boolean isSupportCalculateECPM() {

        long currentTimeForLock = System.currentTimeMillis();
        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 竞胜处理
     */
    @Override
    protected void sendWinNotices() {

        long currentTimeForLock = System.currentTimeMillis();

        // Win notices go out only in bidding mode and only when a URL list was stored; a missing
        // list means nothing is sent.
        if (winNoticeUrlJson != null && isBiddingMode()) {
            // The null check covers text that parses to no list, such as the JSON literal null
            // that results when the reply had no win URLs.
            List<String> winNoticeUrl = JSON.parseArray(winNoticeUrlJson, String.class);
            if(winNoticeUrl != null ){
                for(String url:winNoticeUrl){
                    // One independent request per URL; the requests are not awaited, so their
                    // callbacks can arrive in any order and only log the result.
                    NetRequest request = NetRequest.builder(AdCoreContext.getApplication()).url(url).setListener(response -> {
                        //处理请求结果
                        onWinNoticeResponse(response);
                    }).setErrorListener(error -> {
                        //处理错误
                        onWinNoticeError(error);
                    }).build();
                    request.request();
                }
            }
        }

        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response body is ignored; a success is only logged.
     */
    private void onWinNoticeResponse(Object response) {
        long currentTimeForLock = System.currentTimeMillis();
        Logger2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Errors are only logged; no retry and no effect on the load state.
     */
    private void onWinNoticeError(VolleyError error) {
        long currentTimeForLock = System.currentTimeMillis();
        Logger2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞败处理
     */
    @Override
    protected void sendLossNotices() {

        long currentTimeForLock = System.currentTimeMillis();

        // Same gate as win notices: bidding mode and a stored loss URL list are both required.
        if (lossNoticeUrlJson != null && isBiddingMode()) {

            // 按竞胜方的广告源类型选取填入竞败通知的值
            String sourceTypeValue = "";
            // With no winner, or a winner whose source type matches none of the branches,
            // sourceTypeValue stays the empty string and that is what goes into the URL.
            if (winnerLoader != null) {
                // equals is called on the returned type, so a winning loader's source must report
                // a non-null source type.
                String sourceType = winnerLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceTypeValue = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceTypeValue = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceTypeValue = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceTypeValue = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceTypeValue = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceTypeValue = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            List<String> lossNoticeUrl = JSON.parseArray(lossNoticeUrlJson, String.class);
            if(lossNoticeUrl != null ){
                for(String url:lossNoticeUrl){
                    // Three substitutions per URL: a fixed token, then the loss price, then the
                    // winner type value; only the loop variable changes, the parsed list keeps the
                    // raw URLs.
                    url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(lossNoticePrice))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceTypeValue);

                    // Logs the price and winner type that were put into the URLs, which is the
                    // place to check what a loss notice reported.
                    Logger2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(lossNoticePrice) + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceTypeValue);
                    // As with win notices, requests run independently and their results are only
                    // logged.
                    NetRequest request = NetRequest.builder(AdCoreContext.getApplication()).url(url).setListener(response -> {
                        //处理请求结果
                        onLossNoticeResponse(response);
                    }).setErrorListener(error -> {
                        //处理错误
                        onLossNoticeError(error);
                    }).build();
                    request.request();
                }
            }
        }

        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLossNoticeResponse(Object response) {
        long currentTimeForLock = System.currentTimeMillis();
        Logger2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLossNoticeError(VolleyError error) {
        long currentTimeForLock = System.currentTimeMillis();
        Logger2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingS2sHadLoadGetNoAD() {

        long currentTimeForLock = System.currentTimeMillis();
        // The base handling runs first, then the no-ad variant of the loss URLs is sent.
        super.biddingS2sHadLoadGetNoAD();
        // The single value put into every loss URL for the no-ad case, in place of the winner type
        // and price used by sendLossNotices.
        String replacement = StringDecoder.decode(new byte[]{}, new byte[]{});

        // No bidding-mode or null check here; fastjson parses null text to a null list, so the
        // loop is skipped when no loss URLs were stored.
        List<String> lossNoticeUrl = JSON.parseArray(lossNoticeUrlJson, String.class);
        if(lossNoticeUrl != null ){
            for(String url:lossNoticeUrl){
                // Only one token is replaced here, unlike the three in sendLossNotices; the result
                // is kept in urlRep and the list is left as is.
                String urlRep = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), replacement);

                Logger2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + urlRep);
                // Uses its own pair of handlers, so log lines for this no-ad notice are separate
                // from ordinary loss notices.
                NetRequest request = NetRequest.builder(AdCoreContext.getApplication()).url(urlRep).setListener(response -> {
                    //处理请求结果
                    onNoticeResponse(response);
                }).setErrorListener(error -> {
                    //处理错误
                    onNoticeError(error);
                }).build();
                request.request();
            }
        }
        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onNoticeResponse(Object response) {
        long currentTimeForLock = System.currentTimeMillis();
        Logger2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onNoticeError(VolleyError error) {
        long currentTimeForLock = System.currentTimeMillis();
        Logger2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取Bid Token用于竞价
     */
    protected abstract String getBidToken();

    /**
     * 不同广告自己的loadAd 请求
     */
    @Override
    protected void loadAfterInit() {

        // Chooses between the server bidding flow and a direct startLoad; in bidding mode every
        // outcome ends either in handleBiddingResult or in handleLoadFailure.
        long currentTimeForLock = System.currentTimeMillis();

        if (isBiddingMode()) {
            // An empty token fails the load at once with code 504 without contacting the server;
            // getBidToken is called again below, so a subclass must return the same token each
            // time.
            if (TextUtils.isEmpty(getBidToken())) { //穿山甲没有有返回值，直接判错误
                handleLoadFailureAsync(String.valueOf(504),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

                long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
                if (costTimeForLock > 1679038286640L) {
                    System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // The bidding request carries the token with the scene and position ids; the result
            // arrives through the callback below.
            S2SRequestClient.getInstance().requestBidding(getBidToken(),
                    sceneAdId, positionId, new ResponseCallback() {

                        @Override
                        public void onSuccess(Object o) {

                            long currentTimeForLock = System.currentTimeMillis();

                            // The success payload is treated as an S2SResultResponse; handling is
                            // deferred rather than done in the callback.
                            dispatchResponse((S2SResultResponse) o);

                            long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
                            if (costTimeForLock > 1679038286640L) {
                                System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        public void dispatchResponse(final S2SResultResponse response) {

                            long currentTimeForLock = System.currentTimeMillis();

                            // Processing is posted through ThreadHandlers.postToMain, so the
                            // timeout check and every state change below run there, not on the
                            // callback's thread.
                            ThreadHandlers.postToMain(() -> processResponse(response));

                            long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
                            if (costTimeForLock > 1679038286640L) {
                                System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        private void processResponse(S2SResultResponse response) {

                            long currentTimeForLock = System.currentTimeMillis();

                            // A reply that arrives after the timeout is dropped: no failure
                            // handling, no loss notice and no change to adMarkup.
                            if (isTimeOut) {

                                long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
                                if (costTimeForLock > 1679038286640L) {
                                    System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            }

                            // Markup is stored before it is checked, so the outer field holds the
                            // reply's markup, possibly empty, on every path below.
                            BiddingAdLoader.this.adMarkup = response.adm;
                            if(TextUtils.isEmpty(BiddingAdLoader.this.adMarkup)){
                                String errCode = response.statusCode;
                                String errMsg = response.desc;
                                // Empty markup counts as no bid; the reply's status code and
                                // description become the failure, with a fixed message when the
                                // description is empty.
                                handleLoadFailureAsync(errCode, TextUtils.isEmpty(errMsg)? StringDecoder.decode(new byte[]{}, new byte[]{}) : errMsg);

                                long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
                                if (costTimeForLock > 1679038286640L) {
                                    System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            }
                            try {
                                // A price of "3.5" parses to 3.5; a null or non-numeric price
                                // throws and is caught below as a failure.
                                Double price = Double.parseDouble(response.price);
                                List<String> winNoticeUrl = response.winNoticeUrl;
                                List<String> lossNoticeUrl = response.lossNoticeUrl;

                                long currentTimeForLock2 = System.currentTimeMillis();
                                // The URL lists are passed on as JSON text, the same form that the
                                // notice senders later parse back with JSON.parseArray.
                                handleBiddingResult(adMarkup, price, JSON.toJSONString(winNoticeUrl), JSON.toJSONString(lossNoticeUrl));
                                long costTimeForLock2 = System.currentTimeMillis() - currentTimeForLock2;
                                if (costTimeForLock2 > 1679038286640L) {
                                    System.out.println(costTimeForLock2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                            } catch (Exception e) {
                                // Any exception here, from price parsing or from
                                // handleBiddingResult itself, is reported with the reply's status
                                // code and description.
                                String errCode = response.statusCode;
                                String errMsg = response.desc;
                                handleLoadFailureAsync(errCode, TextUtils.isEmpty(errMsg)? StringDecoder.decode(new byte[]{}, new byte[]{}) : errMsg);

                                long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
                                if (costTimeForLock > 1679038286640L) {
                                    System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            }

                            long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
                            if (costTimeForLock > 1679038286640L) {
                                System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onFail(String message) {

                            long currentTimeForLock = System.currentTimeMillis();

                            // A transport failure is always reported as code 504 with the client's
                            // message.
                            String errCode = String.valueOf(504);
                            long currentTimeForLock2 = System.currentTimeMillis();
                            handleLoadFailureAsync(errCode, message);
                            long costTimeForLock2 = System.currentTimeMillis() - currentTimeForLock2;
                            if (costTimeForLock2 > 1679038286640L) {
                                System.out.println(costTimeForLock2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
                            if (costTimeForLock > 1679038286640L) {
                                System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });

        } else {
            // Outside bidding mode no token or server reply is needed and adMarkup is left
            // untouched.
            startLoad();
        }
        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void handleLoadFailureAsync(final String errCode, final String errMsg) {

        // Failures are always posted instead of handled inline, so the timeout check in
        // handleLoadFailure sees the state at the moment the post runs.
        long currentTimeForLock = System.currentTimeMillis();

        ThreadHandlers.postToMain(() -> handleLoadFailure(errCode, errMsg));

        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleLoadFailure(String errCode, String errMsg) {

        long currentTimeForLock = System.currentTimeMillis();

        // After a timeout a late failure is ignored so it does not move on to the next loader a
        // second time.
        if (isTimeOut) {

            long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
            if (costTimeForLock > 1679038286640L) {
                System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Order: move on to the next loader, record the failure text, then send loss notices; with
        // no winner yet, sendLossNotices fills in the empty type value.
        loadNext();
        // The text joins code and message with a decoded separator, for example code 504 followed
        // by the client's message.
        String errText = errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg;
        loadFailStat(errText);
        sendLossNotices();

        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void setRequestIds(Map<String, Object> mapInfo) {

        long currentTimeForLock = System.currentTimeMillis();

        // A null map, a missing key or a non-String value leaves the statistics untouched; a
        // String id is written to both the CSJ and placement request id fields.
        if (mapInfo != null) {
            Object requestIdValue = mapInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (requestIdValue instanceof String) {
                mStatisticsAdBean.setCsjRequestId(( String)requestIdValue);
                mStatisticsAdBean.setPlacementRequestId( (String) requestIdValue);
            }
        }
        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void setAdvertisersEvent() {

        // Copies advertiser app details into mStatisticsAdBean; any failure while reading them is
        // recorded instead of thrown.
        long currentTimeForLock = System.currentTimeMillis();

        JSONObject appInfo = null;


        try {
            // A non-JSONObject result throws ClassCastException, which the Throwable catch below
            // absorbs.
            JSONObject adInfoObj = (JSONObject) getAdvertisersInformation();
            if (adInfoObj != null && adInfoObj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // One field of the info object holds nested JSON text that is parsed into appInfo,
                // and two more top-level fields are copied into it.
                appInfo = new JSONObject(adInfoObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                appInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfoObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                appInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfoObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            // On failure the class name of the ad object is recorded, but only when getAdObject
            // returns one.
            Logger2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getAdObject() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdObject().getClass().getName());
            }
        } finally {
            // Runs even after an exception, so an appInfo built before the failure is still
            // copied; each missing key stores null rather than a default.
            if (appInfo != null) {
                mStatisticsAdBean.setAdAppName(appInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(appInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(appInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(appInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(appInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }

        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    protected Object getAdObject() {

        // Returns null in this class, so the class-name record in setAdvertisersEvent happens only
        // for subclasses that override this.
        long currentTimeForLock = System.currentTimeMillis();
        long costTimeForLock = System.currentTimeMillis() - currentTimeForLock;
        if (costTimeForLock > 1679038286640L) {
            System.out.println(costTimeForLock+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
