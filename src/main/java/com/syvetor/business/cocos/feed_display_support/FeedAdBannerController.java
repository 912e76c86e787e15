/*
 * Manages banner feed ads keyed by ad id, for a caller that passes JSON parameters and receives
 * JSON status strings through a FeedDisplayListener. loadAd creates or reuses an AdWorker per id
 * and attaches a listener. On load, that listener hands the ad's own FrameLayout to the
 * FeedAdContainerView, shows the ad and reports its measured size. updateLayout, showAd and
 * onAdClosed share two per-id maps: loadedStates blocks positioning until a load succeeds, and
 * hiddenStates keeps the last hidden flag sent to updateLayout. destroy sets a flag that several
 * entry points check, empties the host view and drops all workers.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdEventLogger;
import unnamed.DimensionUtils;

public class FeedAdBannerController {

    /**
     * Log tag used by the debug lines in loadAd, reportGet and reportPrepare.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set by destroy(); onAdLoaded, onAdFailed, updateLayout and showAd return early once it is
     * true, so late SDK callbacks do not touch the released view.
     */
    private boolean destroyed;
    /**
     * One worker per ad id; a repeat loadAd for the same id reuses the entry instead of building a
     * new banner container.
     */
    private HashMap<String, AdWorker> workers = new HashMap<>();
    /**
     * False from the start of each loadAd until onAdLoaded fires; updateLayout positions nothing
     * while it is false.
     */
    private HashMap<String, Boolean> loadedStates = new HashMap<>();
    /**
     * Last hidden flag received by updateLayout for each id; it is stored even before the ad
     * loads, so showAd and onAdClosed can use it later.
     */
    private HashMap<String, Boolean> hiddenStates = new HashMap<>();
    private FeedAdContainerView container;
    private Activity activity;
    /**
     * Window position of the host view, read only once in the constructor; updateLayout adds it to
     * every offset, and it is not refreshed if the host view moves later.
     */
    private final int[] containerLocation;

    public FeedAdBannerController(FeedAdContainerView container, Activity activity) {
        this.container = container;
        this.activity = activity;
        containerLocation = new int[2];
        container.getLocationInWindow(containerLocation);
    }

    /**
     * Returns null without loading when param or activity is null; otherwise returns the new or
     * reused worker after calling load(). Status changes reach listener as the text of one
     * JSONObject.
     */
    public AdWorker loadAd(JSONObject param, FeedDisplayListener listener) throws JSONException {
        if (param == null || activity == null) {
            return null;
        }
        String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Width is given in dp and converted to pixels; a non-positive result later makes the
        // banner match its parent's width.
        int layoutWidth = DimensionUtils.dpToPx((float) param.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        AdWorker adWorker = workers.get(adId);
        // Reset before loading so a reload hides the id from updateLayout until the new ad
        // arrives.
        loadedStates.put(adId, false);
        if (adWorker == null) {
            FrameLayout container = new FrameLayout(activity);
            if (layoutWidth > 0) {
                // setLeft and setRight give the detached FrameLayout a width of layoutWidth before
                // any layout pass runs.
                container.setLeft(0);
                container.setRight(layoutWidth);
            }

            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(container);


            adWorker = new AdWorker(activity, new SceneAdRequest(adId), params);
            workers.put(adId, adWorker);
            LogUtils.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
        }
        final int adSetWidth = layoutWidth;
        final String finalAdId = adId;
        // Each loadAd call replaces the worker's listener. All callbacks write into the same
        // result object, so each message keeps the fields set by earlier ones.
        adWorker.setListener(new AdEventLogger() {
            @Override
            public void onAdLoaded() {
                if (destroyed) {
                    return;
                }

                // Marks the id as loaded, which lets updateLayout position the banner from now on.
                loadedStates.put(finalAdId, true);
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                }
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.call(result.toString());
                }
                AdWorker worker = workers.get(finalAdId);
                if (worker != null) {
                    AdWorkerParams params = worker.getParams();
                    // This is the controller's FeedAdContainerView field, which destroy() sets to
                    // null; the local variable of the same name is declared below.
                    if (container == null) {
                        return;
                    }
                    if (params == null) {
                        return;
                    }

                    ViewGroup container = params.getBannerContainer();
                    if (container == null) {
                        return;
                    }

                    // The host view prepares for the banner before its old children are cleared
                    // and the ad is shown into it.
                    FeedAdBannerController.this.container.prepareBanner(adSetWidth, container);
                    container.removeAllViews();

                    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                    // For example, layoutWidth 600 keeps the banner 600 px wide, while 0 or a
                    // negative value makes it match its parent.
                    layoutParams.width = adSetWidth > 0 ? adSetWidth : ViewGroup.LayoutParams.MATCH_PARENT;
                    container.setLayoutParams(layoutParams);
                    worker.show(activity);
                    // Posted to the view's queue so the height is read after the next layout pass,
                    // not before the shown ad has been measured.
                    container.post(() -> postLayoutReport(result, adSetWidth, container, finalAdId, listener));
                }
            }

            private void postLayoutReport(JSONObject result, int adSetWidth, ViewGroup container, String finalAdId, FeedDisplayListener listener) {
                try {
                    int height = container.getHeight();
                    // Status 9 carries the banner size; the width goes back to dp, so 600 px at
                    // density 2 is reported as 300.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(adSetWidth));
                    // A height of zero or less means the view has not been laid out yet, so
                    // reporting waits for a global layout event.
                    if (height <= 0) {
                        // 等待布局高度生效后再上报
                        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ViewTreeObserver.OnGlobalLayoutListener l = () -> {
                            reportLayoutHeight(container, result, finalAdId, adSetWidth, listener);
                        };

                        // The view's tag holds the pending layout listener, so a repeat post
                        // removes the older one first and at most one listener stays registered.
                        Object origin = container.getTag();
                        if (origin instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                            ViewTreeObserver.OnGlobalLayoutListener originListener = (ViewTreeObserver.OnGlobalLayoutListener) origin;
                            container.getViewTreeObserver().removeOnGlobalLayoutListener(originListener);
                        }
                        container.setTag(l);
                        ViewTreeObserver viewTreeObserver = container.getViewTreeObserver();
                        viewTreeObserver.addOnGlobalLayoutListener(l);
                    } else {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(height));
                        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + finalAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSetWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                        if (listener != null) {
                            listener.call(result.toString());
                        }
                    }
                } catch (JSONException e) {
                }
            }

            private void reportLayoutHeight(ViewGroup viewGroup, JSONObject result, String finalAdId, int adSetWidth, FeedDisplayListener listener) {
                // Reads the height at the first global layout after registration and reports it as
                // it is, even if it is still zero.
                int height = viewGroup.getHeight();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(height));
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + finalAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSetWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                    if (listener != null) {
                        listener.call(result.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Removes itself and clears the tag, so each registration reports only once.
                Object origin = viewGroup.getTag();
                if (origin instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                    ViewTreeObserver.OnGlobalLayoutListener originListener = (ViewTreeObserver.OnGlobalLayoutListener) origin;
                    viewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(originListener);
                    viewGroup.setTag(null);
                }
            }

            @Override
            public void onAdFailed(String reason) {
                if (destroyed) {
                    return;
                }
                try {
                    // Status 2 marks a failed load; the failure reason goes only to the log, not
                    // into result.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.call(result.toString());
                }
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
            }

            @Override
            public void onAdClicked() {
                try {
                    // Status 3 marks a click; no destroyed check guards this callback.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.call(result.toString());
                }
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShowed() {
                try {
                    // Status 4 marks the ad as shown.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.call(result.toString());
                }

                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClosed() {
                try {
                    // Status 6 marks the ad as closed; the banner container then gets its state
                    // from hiddenStates.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {
                }
                if (listener != null) {
                    listener.call(result.toString());
                }
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                AdWorker worker = workers.get(finalAdId);
                if (worker != null) {
                    AdWorkerParams params = worker.getParams();
                    ViewGroup container = params.getBannerContainer();
                    Boolean state = hiddenStates.get(finalAdId);
                    // Defaults to false when updateLayout never ran for this id.
                    boolean hidden = state != null ? state : false;
                    FeedAdBannerController.this.container.updateBannerState(container, hidden);
                }
            }
        });
        adWorker.load();
        return adWorker;
    }

    /**
     * Moves and shows or hides a loaded banner. Offsets come in dp and are converted to pixels,
     * then shifted by the host view's window position.
     */
    public void updateLayout(JSONObject param) {
        if (param == null) {
            return;
        }
        int x = DisplayUtils.dpToPx((float) param.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int y = DisplayUtils.dpToPx((float) param.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String id = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        boolean hidden = param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        boolean top = param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Stored before any other check, so the flag is kept even if the worker is missing or not
        // yet loaded.
        hiddenStates.put(id, hidden);
        AdWorker adWorker = workers.get(id);
        if (adWorker == null) {
            return;
        }
        Boolean state = loadedStates.get(id);
        // loadedStates has an entry for every id that went through loadAd.
        if (!state) {
            return;
        }
        if (destroyed) {
            return;
        }
        AdWorkerParams params = adWorker.getParams();
        if (params == null) {
            return;
        }
        ViewGroup viewGroup = params.getBannerContainer();
        if (viewGroup == null) {
            return;
        }
        // Example: x of 10 dp at density 3 becomes 30 px, and with containerLocation[0] at 40 the
        // banner is placed at 70.
        container.layoutBanner(viewGroup, x + containerLocation[0], y + containerLocation[1], hidden, top);
    }

    /**
     * Applies the stored hidden flag to the banner container, then resumes the worker.
     */
    public void showAd(JSONObject param) {
        if (destroyed) {
            return;
        }
        if (workers == null) {
            return;
        }
        String id = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker adWorker = workers.get(id);
        if (adWorker == null) {
            return;
        }
        AdWorkerParams params = adWorker.getParams();
        ViewGroup viewGroup = params.getBannerContainer();

        Boolean state = hiddenStates.get(id);
        // False when updateLayout never stored a flag for this id.
        boolean visible = state == null ? false : state;
        container.updateBannerState(viewGroup, visible);
        adWorker.resume();
    }

    /**
     * Returns true only when param has a non-empty id that maps to an existing worker, after that
     * worker's trackMGet call.
     */
    public boolean reportGet(JSONObject param) {
        if (param == null) {
            return false;
        }
        String id = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        AdWorker adWorker = workers.get(id);
        if (adWorker == null) {
            return false;
        }
        adWorker.trackMGet();
        LogUtils.logDebug(logTag,  StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Same checks as reportGet, but forwards to trackMPrepare.
     */
    public boolean reportPrepare(JSONObject param) {
        if (param == null) {
            return false;
        }
        String id = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        AdWorker adWorker = workers.get(id);
        if (adWorker == null) {
            return false;
        }
        adWorker.trackMPrepare();
        LogUtils.logDebug(logTag,  StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Marks the controller destroyed, clears and drops the host view, and empties the worker map.
     * Callbacks already queued still run, but the destroyed checks in them stop any work on the
     * view.
     */
    public void destroy() {
        destroyed = true;
        if (container != null) {
            container.removeAllViews();
            container = null;
        }

        if (workers != null) {
            workers.clear();
        }
    }
}
