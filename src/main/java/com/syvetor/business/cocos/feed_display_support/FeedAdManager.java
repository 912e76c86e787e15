/*
 * Wraps ad workers for a set of scene keys so that JSON-driven callers can load, show and track
 * ads, and hear about each ad event as a JSON string. loadAd creates at most one AdWorker per key
 * and caches it in workers. It also marks the key unloaded and stores the caller's listener. The
 * worker's callbacks later set the loaded flag and send status codes to whichever listener is then
 * stored for that key. showAd posts a show to the UI thread only after the key's worker has
 * reported a load, and destroy stops such posted shows from running.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.business.statistics.AdStatistics;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ThreadUtils2;

public class FeedAdManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * One AdWorker per key, created on the first loadAd for that key and reused afterwards;
     * nothing here ever removes an entry.
     */
    HashMap<String, AdWorker> workers = new HashMap<>();

    /**
     * Whether the key's latest load has finished: every loadAd sets it false and onAdLoaded sets
     * it true. Every key in workers also has an entry here, because loadAd writes this map before
     * it creates the worker.
     */
    HashMap<String, Boolean> loadedMap = new HashMap<>();

    /**
     * Latest listener per key. Callbacks look it up when the event fires, so a later loadAd for
     * the same key sends the existing worker's events to the new listener.
     */
    HashMap<String, FeedDisplayListener> listeners = new HashMap<>();

    /**
     * Set by destroy and read only inside the runnable that showAd posts.
     */
    private boolean destroyed;
    private Activity activity;

    public FeedAdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null for null params; otherwise calls load on the cached or newly created worker and
     * returns it.
     */
    public AdWorker loadAd(final JSONObject params, final FeedDisplayListener listener) throws JSONException {
        if (params == null) {
            return null;
        }
        if (workers == null) {
            return null;
        }
        final String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Result object sent to the listener. It holds the key and, once a callback fires, a
        // status code that each later callback overwrites. A worker's callbacks keep only the
        // object created on that key's first load.
        final JSONObject p = new JSONObject();
        p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);

        AdWorker adWorker = workers.get(key);

        // Reset before loading so that showAd refuses to show until this load reports back. For
        // example, load, loaded, then reload leaves the flag false until the second onAdLoaded.
        loadedMap.put(key, false);
        listeners.put(key, listener);

        if (adWorker == null) {
            // each callback reports its own status code to the listener
            adWorker = new AdWorker(activity, new SceneAdRequest(key), null, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    loadedMap.put(key, true);

                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        listeners.get(key).call(p.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(String reason) {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                    try {
                        p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        listeners.get(key).call(p.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        listeners.get(key).call(p.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Statistics use the worker looked up again from the map, which is this same
                    // worker once loadAd has stored it.
                    AdStatistics.Companion.getInstance().recordClick(workers.get(key));
                }

                @Override
                public void onAdShowed() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        listeners.get(key).call(p.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A show records the show and schedules a delayed report, while a close
                    // reports at once.
                    AdStatistics.Companion.getInstance().recordShow(workers.get(key));
                    AdStatistics.Companion.getInstance().reportDelayedEvent(workers.get(key), key);
                }

                @Override
                public void onAdShowFailed() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                        listeners.get(key).call(p.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        listeners.get(key).call(p.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AdStatistics.Companion.getInstance().reportImmediately(workers.get(key), key);
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                        listeners.get(key).call(p.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoFinish() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        listeners.get(key).call(p.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                        listeners.get(key).call(p.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRewardFinish() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        listeners.get(key).call(p.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            workers.put(key, adWorker);
        }

        // Called on every loadAd, whether the worker is new or reused.
        adWorker.load();

        return adWorker;
    }

    public void showAd(final JSONObject params) throws JSONException {
        if (workers == null) {
            return;
        }
        final String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        final AdWorker worker = workers.get(key);

        if (worker == null) {
            return;
        }

        // Returns without a word for keys whose latest load has not reported onAdLoaded; a failed
        // load leaves the flag false, so nothing is shown.
        if (!loadedMap.get(key)) {
            return;
        }

        // The show runs later on the UI thread, so destroyed is checked there rather than here; a
        // destroy between posting and running cancels the show.
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                worker.show(activity);
            }
        }, false);
    }

    /**
     * Returns true only when params carry a non-empty key that already has a worker; the loaded
     * flag is not checked.
     */
    public boolean trackGet(final JSONObject params) {
        if (params == null) {
            return false;
        }
        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (!TextUtils.isEmpty(key)) {
            AdWorker stimulateAdWorker = workers.get(key);
            if (stimulateAdWorker != null) {
                stimulateAdWorker.trackMGet();
                LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }

        return false;
    }

    /**
     * Same lookup and result rules as trackGet, but forwards trackMPrepare.
     */
    public boolean trackPrepare(final JSONObject params) {

        if (params == null) {
            return false;
        }

        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (!TextUtils.isEmpty(key)) {
            AdWorker stimulateAdWorker = workers.get(key);
            if (stimulateAdWorker != null) {
                stimulateAdWorker.trackMPrepare();
                LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }

        return false;
    }

    /**
     * Only blocks pending and future shows; workers, flags and listeners stay in their maps.
     */
    public void destroy() {
        destroyed = true;
    }

}
