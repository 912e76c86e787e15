/*
 * Holds the shared state and flow of a network's ad loader. load() arms a main-thread timeout,
 * reports the request start and runs loadAfterInit, then startLoad, then loadAd, any of which a
 * subclass may override. The finished and loadSucceed flags let the first outcome win: once
 * markLoaded or loadNext has set finished, a later timeout or a second failure does nothing.
 * Prices reach ecpm and the statistics bean through setCurADSourceEcpmPrice, and the bidding
 * methods derive whole-number notice prices from them. The many empty methods are hooks for
 * subclasses.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.AdRenderStyle;
import com.telmeno.core.adcore.ad.view.style.AdStyleRender;
import com.telmeno.core.adcore.ad.view.style.AdViewRender;
import com.telmeno.core.adcore.ad.view.style.BannerContainerView;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdLogger;
import unnamed.AdStatisticsReporter;
import unnamed.BaseAdPresenter;
import unnamed.ThreadHandlers;

/**
 * The base every network's loader plugs into. The worker calls {@link #load()}; a loader loads its ad in
 * {@link #loadAfterInit()} (bidding first where its position is priced by bidding), then reports to its
 * {@link #adListener}: onAdLoaded, or {@link #loadNext()} with {@link #loadFailStat(String)} on failure, which
 * hands the position on to the next source. {@link #show(Activity)} shows a loaded ad through {@link #doShow(Activity)}.
 */
public abstract class AdLoader {
    /** A loader that gives no answer within this time is taken as failed, and the next source is tried. */
    public static long loadTimeoutMs = 10_000;

    protected final String AD_LOG_TAG = "AdLoader";
    protected Context context;
    protected Application application;
    protected String positionId;
    protected String sceneAdId;
    protected AdWorkerParams params;
    protected IAdListener adListener;
    protected int property;
    protected int adStyle;
    protected int mutedConfig;
    /**
     * isTimeOut is set only by the timeout task and cleared by load(). loadSucceed is set by
     * markLoaded and read by that task.
     */
    protected boolean isTimeOut;
    protected boolean loadSucceed;
    protected BaseAdPresenter<?> nativeAdData;
    /**
     * One statistics bean per loader. The constructor records the position and source in it, and
     * loading adds times, the failure message and the price.
     */
    protected StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();

    // bidding: the bid id and price, the notice URLs, the price the winner or loser is told
    protected String bidId;
    protected Double bidPrice;
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    protected String winNoticeUrlJson;
    protected String lossNoticeUrlJson;
    protected AdLoader winnerLoader;
    /**
     * These three prices are ecpm values times 100, rounded to whole numbers by the bidding
     * methods.
     */
    protected int biddingWinPrice;
    protected int biddingLossPrice;
    protected int lossNoticePrice;
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;

    private final AdSource source;
    private final PositionConfigBean.PositionConfigItem positionConfigItem;
    private SceneAdRequest sceneAdRequest;
    private double ecpm;
    /**
     * finished makes loadNext one-shot and stops the timeout from firing.
     */
    private boolean finished;
    /**
     * Set by show() and never cleared in this class.
     */
    private boolean shown;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        // The application comes from AdCoreContext, not from the context passed in.
        this.application = AdCoreContext.getApplication();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        // With a null item, positionId stays null and property and adStyle stay 0, so the loader
        // never counts as bidding.
        if (positionConfigItem != null) {
            this.positionId = positionConfigItem.getAdId();
            this.property = positionConfigItem.getProperty();
            this.adStyle = positionConfigItem.getAdStyle();
        }
        mStatisticsAdBean.setPositionId(positionId);
        // A null source records a null source id.
        mStatisticsAdBean.setSourceId(source != null ? source.getSourceType() : null);
    }

    // ---- loading ----

    /** Starts loading; a load that gives no answer in {@link #loadTimeoutMs} counts as failed. */
    public void load() {
        // Resetting these flags lets a reused loader time out again.
        finished = false;
        isTimeOut = false;
        // The task is posted before loadAfterInit runs, so even a subclass that fails or hangs at
        // once is covered. It checks both flags when it fires, and uses loadTimeoutMs as read at
        // this moment, so changing that value affects only later loads.
        ThreadHandlers.postToMainDelayed(() -> {
            if (!finished && !loadSucceed) {
                isTimeOut = true;
                // The message is set before loadNext, so the listener receives "timeout" as the
                // failure message.
                loadFailStat("timeout");
                loadNext();
            }
        }, loadTimeoutMs);
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        AdStatisticsReporter.reportAdRequestStart(mStatisticsAdBean, 0);
        loadAfterInit();
    }

    /**
     * handleBidResult and handleBiddingResult call startLoad directly. A bidding subclass can
     * therefore override this step to bid first and have loading start once the price arrives.
     */
    protected void loadAfterInit() {
        startLoad();
    }

    protected void startLoad() {
        loadAd();
    }

    /**
     * Empty by default: a loader that overrides none of these steps never answers, so the timeout
     * fails it after loadTimeoutMs.
     */
    protected void loadAd() {
    }

    /**
     * This source failed: its listener (the worker) hears onAdFailed with the failure message, after the caller has
     * recorded it with {@link #loadFailStat(String)}, and tries the next source.
     */
    protected void loadNext() {
        // This check makes the failure one-shot. For example, if the timeout fires at 10 s and the
        // network fails at 12 s, the second call returns at once and the listener hears onAdFailed
        // only once.
        if (finished) {
            return;
        }
        finished = true;
        // The hook runs only in bidding mode and only after a price arrived through
        // handleBiddingResult or handleBidResult.
        if (isBiddingMode() && bidPrice != null) {
            biddingS2sHadLoadGetNoAD();
        }
        ThreadHandlers.postToMain(() -> {
            if (adListener != null) {
                // The message is whatever loadFailStat stored last, or the bean's earlier value if
                // loadNext is called without it.
                adListener.onAdFailed(mStatisticsAdBean.getConfigResultMessage());
            }
        }, true);
    }

    protected void loadFailStat(String msg) {
        mStatisticsAdBean.setConfigResultMessage(msg);
        AdLogger.error(AD_LOG_TAG, getSourceTypeName() + " " + positionId + " " + msg);
    }

    protected void loadFailStat(int code, String msg) {
        // For example, code 3 with "no ad" is stored and logged as "3 no ad".
        loadFailStat(code + " " + msg);
    }

    /** Called after a load failure was handled (stat recorded, next source tried). */
    protected void afterLoadFail() {
    }

    /**
     * Unlike loadFailStat, this only logs and leaves the statistics bean unchanged.
     */
    protected void showFailStat(String msg) {
        AdLogger.error(AD_LOG_TAG, getSourceTypeName() + " " + positionId + " " + msg);
    }

    /** Marks the load as answered (loaded), so that no timeout fires afterwards. */
    public void markLoaded() {
        // Records the finish time and sets both flags, but calls no listener; the subclass reports
        // the loaded ad itself.
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        loadSucceed = true;
        finished = true;
    }

    // ---- showing ----

    public void show(Activity activity) {
        // shown is set before the hook and doShow run, so isShow() is true even if doShow fails to
        // display anything.
        shown = true;
        setAdvertisersEvent();
        doShow(activity);
    }

    protected abstract void doShow(Activity activity);

    public boolean isShow() {
        return shown;
    }

    protected void renderNativeView() {
        // Does nothing unless the ad data, the params and the banner container are all present.
        if (nativeAdData != null && params != null && params.getBannerContainer() != null) {
            android.view.View adView = nativeAdData.getAdView();
            if (adView == null) {
                // a picture ad has no view of its own: its texts are drawn into the container, the drawing is clicked
                BannerContainerView render = new BannerContainerView(params.getBannerContainer().getContext(), params.getBannerContainer());
                render.getTitleView().setText(nativeAdData.getTitle());
                render.getDescView().setText(nativeAdData.getDesc());
                render.getButtonView().setText(nativeAdData.getButtonText());
                render.setAdPresenter(nativeAdData);
                adView = render.getAdRootView();
            } else if (adView.getParent() == null) {
                // an ad with a view of its own (a video player) stands in the container as it is
                params.getBannerContainer().addView(adView);
            }
            // Both branches end here, handing the container and the view that was shown to the
            // presenter.
            nativeAdData.attachView(params.getBannerContainer(), adView);
        }
    }

    protected void renderNativeInteraction(Activity activity) {
        // The activity is ignored by default; a subclass that needs it overrides this method.
        renderNativeView();
    }

    /** The render a native ad is drawn with; a network that needs its own container wraps it. */
    protected AdViewRender wrapperRender(AdViewRender render) {
        return render;
    }

    /**
     * Each overload returns its argument. Which overload runs is fixed at compile time by the
     * argument's declared type, so a subclass must override the overload that matches that type.
     */
    protected AdStyleRender wrapperRender(AdStyleRender render) {
        return render;
    }

    protected NativeAdRender wrapperRender(NativeAdRender render) {
        return render;
    }

    protected AdRenderStyle wrapperRender(AdRenderStyle render) {
        return render;
    }

    protected com.telmeno.core.adcore.ad.view.style.IAdView wrapperRender(com.telmeno.core.adcore.ad.view.style.IAdView render) {
        return render;
    }

    /**
     * The public destroy and resume only delegate to the protected onDestroy and onResume hooks.
     */
    public void destroy() {
        onDestroy();
    }

    protected void onDestroy() {
    }

    protected void onResume() {
    }

    public void resume() {
        onResume();
    }

    /** The loader kept in the scene ad cache; a loaded ad is cached as it is. */
    public AdLoader toCache() {
        // Returns this same instance, not a copy, so the cache shares the loader's state.
        return this;
    }

    public boolean isSupportCache() {
        return false;
    }

    protected boolean isVideo() {
        return false;
    }

    // ---- what the loader is ----

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getAdType() {
        // -1 when the loader was built without a config item.
        return positionConfigItem != null ? positionConfigItem.getAdType() : -1;
    }

    public int getPositionType() {
        // Read from the statistics bean, not from the config item; it stays at the bean's default
        // until something sets it there.
        return mStatisticsAdBean.getAdPositionType();
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        this.sceneAdRequest = sceneAdRequest;
    }

    /** What the loaded ad is: network, kind, placement and price. */
    public AdInfo getAdInfo() {
        // Builds a new AdInfo on every call. The price is 0.0 until setCurADSourceEcpmPrice runs.
        AdInfo info = new AdInfo();
        info.setSourceName(getSourceTypeName());
        info.setSourceType(getAdSourceType());
        info.setPlacementId(positionId);
        info.setEcpm(ecpm);
        return info;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    protected AdSourceType getAdSourceType() {
        // By default this defers to AdSourceTypeHelper, which looks only at isVideo().
        return AdSourceTypeHelper.getAdSourceType(this);
    }

    private String getSourceTypeName() {
        // "" when there is no source, so log lines then begin with a space before the position id.
        return source != null ? source.getSourceType() : "";
    }

    // ---- price ----

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public double getEcpm() {
        return ecpm;
    }

    protected void setCurADSourceEcpmPrice(double ecpm) {
        // The loader and its statistics bean get the price together, so getAdInfo and the
        // statistics report the same value.
        this.ecpm = ecpm;
        mStatisticsAdBean.setAdEcpm(ecpm);
    }

    protected void setCurADSourceEcpmPrice(Double ecpm) {
        // A null price leaves the previous ecpm in place.
        if (ecpm != null) {
            setCurADSourceEcpmPrice(ecpm.doubleValue());
        }
    }

    protected void logPrice() {
        AdLogger.debug(AD_LOG_TAG, getSourceTypeName() + " " + positionId + " ecpm " + ecpm);
    }

    // ---- bidding ----

    public boolean isBiddingMode() {
        // Bidding applies only when the config item's property is exactly 5. A loader without an
        // item keeps property 0 and never bids.
        return property == 5;
    }

    protected boolean isBiddingModeS2s() {
        return false;
    }

    /** A server-to-server bid came back with the ad markup and its price (in 1/100000 yuan): load the ad. */
    protected void handleBiddingResult(String adm, Double price, String winJson, String lossJson) {
        bidPrice = price;
        winNoticeUrlJson = winJson;
        lossNoticeUrlJson = lossJson;
        if (price != null) {
            // The price is divided by 1000 and then by 100: 250000.0 becomes 2.5. A null price
            // leaves ecpm unchanged and bidPrice null, yet loading still starts.
            setCurADSourceEcpmPrice(price / 1000 / 100);
        }
        logPrice();
        startLoad();
    }

    /** The bid server answered with a bid id, the price (yuan) and the notice URLs: load the ad. */
    protected void handleBidResult(String id, double price, String win, String loss) {
        bidId = id;
        bidPrice = price;
        winNoticeUrl = win;
        lossNoticeUrl = loss;
        // Here the price is taken as it comes, with no conversion.
        setCurADSourceEcpmPrice(price);
        logPrice();
        startLoad();
    }

    /** This loader won the bidding against {@code second} (null when alone): tell the network. */
    protected void biddingECPMWin(AdLoader second) {
        // The notice price is the runner-up's ecpm times 100, rounded: a runner-up at 1.5 gives
        // 150. With no runner-up, the loader's own ecpm is used. Both win hooks are then called.
        biddingWinPrice = (int) Math.round((second != null ? second.getEcpm() : ecpm) * 100);
        sendWinNotice();
        sendWinNotices();
    }

    /** This loader lost the bidding against {@code winner}: tell the network the winner's price. */
    protected void biddingECPMLoss(AdLoader winner) {
        winnerLoader = winner;
        // winner must be non-null. For example, a winner at 3.2 gives 320, which is stored both as
        // biddingLossPrice and as lossNoticePrice.
        biddingLossPrice = (int) Math.round(winner.getEcpm() * 100);
        lossNoticePrice = biddingLossPrice;
        sendLossNotice();
        sendLossNotices();
    }

    /** Worker side of the bidding: the winner hears of its win, every other loaded bidder of its loss. */
    public static void notifyBidding(AdLoader winner, AdLoader second, Iterable<AdLoader> losers) {
        // winner must be non-null. The loop skips the winner by identity, so a winner that also
        // appears in losers gets no loss notice, while a runner-up listed in losers gets one.
        winner.biddingECPMWin(second);
        for (AdLoader loser : losers) {
            if (loser != winner) {
                loser.biddingECPMLoss(winner);
            }
        }
    }

    /**
     * These are empty hooks. A network's loader overrides the ones its protocol uses, reading the
     * notice prices and URLs set above.
     */
    protected void sendWinNotice() {
    }

    protected void sendLossNotice() {
    }

    protected void sendWinNotices() {
    }

    protected void sendLossNotices() {
    }

    protected void biddingS2sHadLoadGetNoAD() {
    }

    // ---- reward and statistics hooks ----

    protected String makeRewardCallbackUserid() {
        // The reward user id is AdCoreContext's primary id.
        return AdCoreContext.getPrimaryId();
    }

    protected String makeRewardCallbackExtraData() {
        // For example, scene "s1" and position "p9" give "s1_p9". A null id is written as "null"
        // by string concatenation.
        return sceneAdId + "_" + positionId;
    }

    /**
     * Returns null by default. Because it declares Throwable, callers must catch it.
     */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    protected void setAdvertisersEvent() {
    }

    protected void debugToast(String msg) {
        // Logs the message at debug level, and only when AdCoreContext.isDebug() is true.
        if (AdCoreContext.isDebug()) {
            AdLogger.debug(AD_LOG_TAG, msg);
        }
    }
}
