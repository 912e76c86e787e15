/*
 * Runs the load of one ad position. load() either adopts a loader that SceneAdCache already holds,
 * or fetches the position config on a background thread and hands it to start(). start() builds
 * one loader per config item and splits them into bidders and a waterfall. All bidders load at
 * once, and each answer comes through that loader's LoaderListener into onBidAnswered; if no bid
 * loaded, the waterfall loads one source at a time through loadNextSource. The resulting winner is
 * what show, resume, getAdInfo and getAdLoader use, and destroy() sets a flag that every later
 * step checks.
 */
package com.telmeno.core.adcore.core;

import android.util.Log;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.CommonParamsBuilder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.AdInstallInfo;
import unnamed.AdLogger;
import unnamed.AdStatisticsReporter;
import unnamed.AdStatsDispatcher;
import unnamed.AdStatsReporter;
import unnamed.InstallTracker;
import unnamed.PositionAdListener;
import unnamed.SceneAdCache;
import unnamed.ThreadHandlers;

/**
 * Loads and shows the ad of one position (a scene's ad key). It asks the config server for the position's sources,
 * makes each source's loader, lets the bidding sources bid against each other (the highest price wins, the others
 * hear of their loss), then tries the other sources in the config's order, each one after the previous failed.
 * A loaded ad preloaded by {@link SceneAdCache} is taken from there first.
 */
public class AdWorker {
    private static final String TAG = "AdWorker";
    /** The listener of each loader: it forwards the loader's events to the worker that owns the loader now. */
    private static final Map<AdLoader, LoaderListener> LOADER_LISTENERS = new WeakHashMap<>();

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener listener;
    /**
     * Non-bidding loaders, in config order. next is the index of the one to load next, so each
     * failure moves one step down, and once past the end the worker fails.
     */
    private final List<AdLoader> waterfall = new ArrayList<>();
    private final List<AdLoader> bidders = new ArrayList<>();
    /**
     * Counts the bidders that have not answered yet. start() sets it to the bidder count, each
     * loaded or failed answer lowers it once, and the price choice runs when it reaches zero.
     */
    private int pendingBids;
    private int next;
    /**
     * The loader whose ad is ready. It is null until a load succeeds, and again after destroy().
     */
    private AdLoader winner;
    /**
     * Set by destroy(). start, loadNextSource, loaded and the posted failure all check it, so
     * answers that arrive later reach neither the loaders nor the listener.
     */
    private boolean destroyed;

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params) {
        // Same as the four-argument constructor, but with no listener. Until setListener is
        // called, the load and ad events are dropped, because every callback checks for null.
        this(activity, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    /** Sets the listener. */
    public void setListener(IAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        // When params ask for cache use, this worker loads fresh instead of taking a cached
        // loader. With null params, the cache is read.
        boolean fillsCache = params != null && params.isUseCache();
        AdLoader cached = fillsCache ? null : SceneAdCache.getInstance().removeLoader(request.getSceneId());
        if (cached != null) {
            // The cached loader's listener still points at the worker that loaded it. Re-pointing
            // owner makes its later show, click and close events reach this worker's listener.
            LoaderListener loaderListener = LOADER_LISTENERS.get(cached);
            if (loaderListener != null) {
                loaderListener.owner = this;
            }
            winner = cached;
            // The cached ad is reported as loaded without any request. The listener field is read
            // when the posted task runs, so a listener set after load() is still used.
            ThreadHandlers.postToMain(() -> {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }, true);
            return;
        }
        // The config answer arrives on the main thread. It leads to start, or to a failure whose
        // message joins code and text: code 404 with "position config" gives "404 position
        // config".
        requestPositionConfig(request.getSceneId(), new PositionAdListener() {
            @Override
            public void onConfigLoaded(PositionConfigBean configBean) {
                start(configBean);
            }

            @Override
            public void onLoadFailed(int code, String message) {
                fail(code + " " + message);
            }
        });
    }

    private void start(PositionConfigBean config) {
        if (destroyed) {
            return;
        }
        // Each config item becomes at most one loader. An item whose source name AdSource.get does
        // not know, or for which the source makes no loader, is logged and skipped.
        List<PositionConfigBean.PositionConfigItem> items = config.getAdConfig();
        if (items != null) {
            for (PositionConfigBean.PositionConfigItem item : items) {
                AdSource source = AdSource.get(item.getAdSource());
                if (source == null) {
                    AdLogger.warn(TAG, request.getSceneId() + ": no source " + item.getAdSource());
                    continue;
                }
                // The listener is created before the loader because createLoader takes it, and it
                // gets its loader reference right after. Until then onAdLoaded ignores events,
                // because its loader is still null.
                LoaderListener loaderListener = new LoaderListener(this);
                AdLoader loader = source.createLoader(context, item, loaderListener, params, request.getSceneId());
                if (loader == null) {
                    AdLogger.warn(TAG, request.getSceneId() + ": no loader for " + item.getAdSource() + " type " + item.getAdType());
                    continue;
                }
                loaderListener.loader = loader;
                loader.getStatisticsAdBean().setAdPositionType(config.getAdPositionType());
                AdStatisticsReporter.applyPositionConfig(loader.getStatisticsAdBean(), config);
                // Registered so that onBidAnswered, and a later worker taking this loader from the
                // cache, can find its listener.
                LOADER_LISTENERS.put(loader, loaderListener);
                loader.setSceneAdRequest(request);
                (loader.isBiddingMode() ? bidders : waterfall).add(loader);
            }
        }
        // With no bidders the waterfall starts directly. If the waterfall is empty as well, the
        // worker fails with "no ad source".
        if (bidders.isEmpty()) {
            loadNextSource("no ad source");
            return;
        }
        // The count is set before any bidder loads. If a bidder answered synchronously inside
        // load(), a count set afterwards would already be off.
        pendingBids = bidders.size();
        for (AdLoader bidder : new ArrayList<>(bidders)) {
            bidder.load();
        }
    }

    /** A bidder answered (loaded or failed); when all have, the highest price wins. */
    private void onBidAnswered() {
        // Runs once per bidder answer, and only the last answer goes on. With three bidders the
        // count goes 2 and 1, both returning early, then 0, which makes the choice.
        if (--pendingBids > 0) {
            return;
        }
        List<AdLoader> loaded = new ArrayList<>();
        for (AdLoader bidder : bidders) {
            // A bidder counts only if its listener saw onAdLoaded; failed bidders are left out.
            if (LOADER_LISTENERS.get(bidder).loaded) {
                loaded.add(bidder);
            }
        }
        if (loaded.isEmpty()) {
            loadNextSource("no bid");
            return;
        }
        // Sorted by descending eCPM: prices 12.0, 30.5 and 8.0 become 30.5, 12.0, 8.0. The first
        // is the winner, and the second is the runner-up passed to notifyBidding, which is null
        // when there is a single bid.
        loaded.sort((x, y) -> Double.compare(y.getEcpm(), x.getEcpm()));
        AdLoader.notifyBidding(loaded.get(0), loaded.size() > 1 ? loaded.get(1) : null, loaded);
        // The winning bidder still passes the same cache check as a waterfall loader.
        loaded(loaded.get(0));
    }

    private void loadNextSource(String lastError) {
        if (destroyed) {
            return;
        }
        // next only grows, so each waterfall loader is tried at most once. When all have failed,
        // the last source's message becomes the failure message.
        if (next < waterfall.size()) {
            waterfall.get(next++).load();
        } else {
            fail(lastError);
        }
    }

    private void loaded(AdLoader loader) {
        if (destroyed) {
            return;
        }
        // A worker with useCache set rejects an ad whose loader does not support caching, unless
        // forceCache is set. The loader stays loaded but is not made the winner.
        if (params != null && params.isUseCache() && !params.isForceCache() && !loader.isSupportCache()) {
            fail("not cacheable");
            return;
        }
        winner = loader;
        // Unlike the cached path, this reports directly, on the thread that delivered the loader's
        // event.
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void fail(String message) {
        // destroyed is checked when the posted task runs, so a worker destroyed in the meantime
        // stays silent.
        ThreadHandlers.postToMain(() -> {
            if (!destroyed && listener != null) {
                listener.onAdFailed(message);
            }
        }, true);
    }

    /** Shows the loaded ad. */
    public void show(Activity activity) {
        // Does nothing before a load has succeeded, or after destroy().
        if (winner != null) {
            winner.show(activity);
        }
    }

    /** The loader whose ad was loaded (the winner), or null. */
    public AdLoader getAdLoader() {
        return winner;
    }

    /** The params given at creation. */
    public AdWorkerParams getParams() {
        return params;
    }

    /** Shows the loaded ad again where it was hidden (its loader resumes). */
    public void resume() {
        if (winner != null) {
            winner.resume();
        }
    }

    /** The page reports that the user got the ad's reward (no statistics event of its own is known: logged only). */
    public void trackMGet() {
        Log.d(TAG, "trackMGet " + request.getSceneId());
    }

    /** The page reports that it prepares to show the ad (no statistics event of its own is known: logged only). */
    public void trackMPrepare() {
        Log.d(TAG, "trackMPrepare " + request.getSceneId());
    }

    /**
     * Null until a winner exists.
     */
    public AdInfo getAdInfo() {
        return winner != null ? winner.getAdInfo() : null;
    }

    public void destroy() {
        // Every loader that start made is destroyed, and so is a winner taken from the cache,
        // which is in neither list. destroyed is never cleared, so the config and loader steps
        // stay stopped.
        destroyed = true;
        for (AdLoader loader : bidders) {
            loader.destroy();
        }
        for (AdLoader loader : waterfall) {
            loader.destroy();
        }
        if (winner != null && !bidders.contains(winner) && !waterfall.contains(winner)) {
            winner.destroy();
        }
        winner = null;
    }

    /** Asks the config server for the position's config, on a background thread; answers on the main thread. */
    public static void requestPositionConfig(String positionKey, PositionAdListener listener) {
        // The address is built from the common base address with "position" and the key as parts.
        // The reply body is read only on HTTP 200; any other code is reported with that code.
        String address = CommonParamsBuilder.buildUrl(CommonParamsBuilder.getBaseUrl(), "position", positionKey);
        ThreadHandlers.postToBackground(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                int code = connection.getResponseCode();
                if (code != 200) {
                    ThreadHandlers.postToMain(() -> listener.onLoadFailed(code, "position config"), true);
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    // Copies the body 4096 bytes at a time until the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                // The body is decoded as UTF-8 and parsed by fastjson into PositionConfigBean. A
                // parse error lands in the catch below.
                PositionConfigBean bean = JSON.parseObject(body.toString("UTF-8"), PositionConfigBean.class);
                ThreadHandlers.postToMain(() -> listener.onConfigLoaded(bean), true);
            } catch (Exception e) {
                // Any failure in connecting, reading or parsing is reported with code -1 and the
                // exception's message, which becomes "null" when there is none.
                ThreadHandlers.postToMain(() -> listener.onLoadFailed(-1, String.valueOf(e.getMessage())), true);
            }
        });
    }

    /** Forwards a loader's events: loaded and failed go through the worker's choice, the others to its listener. */
    private static final class LoaderListener implements IAdListener2 {
        /**
         * owner is reassigned when another worker takes this loader from the cache.
         */
        AdWorker owner;
        AdLoader loader;
        /**
         * Set by the first onAdLoaded. It drops repeated loads and any later failure.
         */
        boolean loaded;

        LoaderListener(AdWorker owner) {
            this.owner = owner;
        }

        /**
         * Read at each event, so a listener or owner set after creation takes effect.
         */
        private IAdListener target() {
            return owner.listener;
        }

        @Override
        public void onAdLoaded() {
            // A repeated loaded event is dropped, so a bidder lowers pendingBids only once for its
            // success.
            if (loaded || loader == null) {
                return;
            }
            loaded = true;
            loader.markLoaded();
            AdStatisticsReporter.reportAdRequestResult(loader.getStatisticsAdBean(), 200, null);
            // Membership in bidders decides the route: a bidder goes to the price choice, while a
            // waterfall loader wins at once.
            if (owner.bidders.contains(loader)) {
                owner.onBidAnswered();
            } else {
                owner.loaded(loader);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // Once loaded, a failure no longer counts, so a loader cannot both win and push the
            // waterfall on.
            if (loaded) {
                return;
            }
            AdStatisticsReporter.reportAdRequestResult(loader.getStatisticsAdBean(), -1, msg);
            if (owner.bidders.contains(loader)) {
                owner.onBidAnswered();
            } else {
                // A failed waterfall loader hands on to the next one. Its message becomes the
                // final error if none is left.
                owner.loadNextSource(msg);
            }
        }

        @Override
        public void onAdClicked() {
            // Each click is counted in today's tally and reported to both statistics reporters.
            // When the ad names an app package, it is also handed to the install tracker, and only
            // then does the caller hear of it.
            SdkConfigService.countClick();
            AdStatisticsReporter.reportAdClick(loader.getStatisticsAdBean());
            if (loader.getStatisticsAdBean().getAdAppPackageName() != null) {
                InstallTracker.getInstance().track(AdInstallInfo.create(loader.getStatisticsAdBean()));
            }
            AdStatsReporter.getInstance(AdCoreContext.getContext()).reportAdClick(owner.request, loader.getPositionId(), loader.getSource().getSourceType(), 0, null);
            if (target() != null) {
                target().onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            // Each show is counted for today, reported, and the loader is given to
            // AdStatsDispatcher, all before the caller's onAdShowed.
            SdkConfigService.countShow();
            AdStatisticsReporter.reportAdShow(loader.getStatisticsAdBean(), null, 0, null);
            AdStatsReporter.getInstance(AdCoreContext.getContext()).reportAdShow(owner.request, loader.getPositionId(), loader.getSource().getSourceType(), 0, null);
            AdStatsDispatcher.getInstance().dispatchLoad(loader);
            if (target() != null) {
                target().onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (target() != null) {
                target().onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            // A plain IAdListener gets the show failure without its ErrorInfo.
            if (target() instanceof IAdListener2) {
                ((IAdListener2) target()).onAdShowFailed(errorInfo);
            } else {
                onAdShowFailed();
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraReward) {
            // Only an IAdListener2 hears extra rewards; other listeners never see them.
            if (target() instanceof IAdListener2) {
                ((IAdListener2) target()).onAdExtraReward(extraReward);
            }
        }

        @Override
        public void onAdClosed() {
            AdStatisticsReporter.reportAdClose(loader.getStatisticsAdBean());
            if (target() != null) {
                target().onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (target() != null) {
                target().onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            if (target() != null) {
                target().onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            // The reward is reported to statistics before the caller hears of it.
            AdStatisticsReporter.reportAdReward(loader.getStatisticsAdBean());
            if (target() != null) {
                target().onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            if (target() != null) {
                target().onRewardFinish();
            }
        }
    }
}
