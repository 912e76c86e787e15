/*
 * Abstract base for a native ad presenter that wraps one raw ad object of type T. Subclasses
 * supply the creative content, links, view and rendering, while this class sends show, click and
 * show-failure events to a listener on the main thread. Exposure starts in attachView: the
 * onViewExposed hook runs at once, and a delayed main-looper task falls back to startExposure with
 * the single ad view unless an earlier startExposure call has already cleared it. The exposed flag
 * lets onViewsExposed run at most once per presenter, and toJSONObject snapshots the content
 * getters.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdPresenter<T> {
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Reference to the raw ad object stored as given by the constructor; subclasses build their
     * content getters on it.
     */
    protected T data;
    protected IAdListener listener;
    protected com.telmeno.core.adcore.ad.view.style.AdViewStyle style;
    /**
     * Bound to the main looper, so the delayed exposure task runs on the UI thread whichever
     * thread built the presenter.
     */
    protected Handler handler;
    /**
     * Starts false and is set only in startExposure; nothing here resets it, so every later
     * exposure attempt just logs.
     */
    private boolean exposed;
    protected List<String> keys;
    
    /**
     * Goes through setListener rather than assigning the field, so a subclass override of
     * setListener also runs during construction.
     */
    public BaseAdPresenter(T t, IAdListener iAdListener) {
        this.data = t;
        setListener(iAdListener);
        this.handler = new Handler(Looper.getMainLooper());
        this.exposed = false;
    }


    
    public abstract int getAdType();
    
    public abstract String getTitle();
    
    public abstract String getDesc();
    
    public abstract String getIconUrl();
    
    public abstract List<String> getImageUrls();
    
    public abstract String getButtonText();
    
    public abstract void render();
    
    public abstract boolean isValid();

    /**
     * Only stores the style; nothing here re-renders, so a caller that changes style after render
     * must render again.
     */
    public void setStyle(com.telmeno.core.adcore.ad.view.style.AdViewStyle style) {
        long startTime = System.currentTimeMillis();
        this.style = style;
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284691L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract String getDeepLink();
    
    public abstract String getLandingUrl();

    public abstract View getAdView();

    /**
     * Returns before the listener is told; the show callback runs later on the main thread via
     * TaskScheduler.
     */
    public void postAdShowed() {
        long startTime = System.currentTimeMillis();
        TaskScheduler.postToMain(() -> {
            dispatchAdShowed();
        }, false);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284691L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The listener is read when the posted task runs, not when it was posted, so setListener(null)
     * in between suppresses the callback.
     */
    private void dispatchAdShowed() {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShowed();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same posting pattern as postAdShowed, ending in the listener's click callback on the main
     * thread.
     */
    public void postAdClicked() {
        long startTime = System.currentTimeMillis();
        TaskScheduler.postToMain(() -> {
            dispatchAdClicked();
        }, false);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284691L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    private void dispatchAdClicked() {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClicked();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * errorInfo is captured by the posted task and reaches the listener unchanged, null included.
     */
    public void postShowFailed(final ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();
        TaskScheduler.postToMain(() -> {
            dispatchShowFailed(errorInfo);
        }, false);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    private void dispatchShowFailed(ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            // Only IAdListener2 receives the ErrorInfo; a plain IAdListener gets the no-argument
            // callback and the error detail is dropped.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            } else {
                listener.onAdShowFailed();
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The hook runs first so a subclass can report its own views through startExposure; that call
     * clears the handler and cancels the fallback. Example: attachView at 0 ms and a subclass
     * startExposure at 50 ms means the 200 ms task never runs; with no such call, collectExposure
     * reports just adView at 200 ms.
     */
    public void attachView(ViewGroup viewGroup, View adView) {
        long startTime = System.currentTimeMillis();
        onViewExposed(viewGroup, adView);
        // Falls back to reporting the single ad view as exposed after a short delay
        handler.postDelayed(() -> {
            collectExposure(adView, viewGroup);
        }, 200L);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Wraps the single ad view in a one-element list for startExposure; the warning is logged
     * whether or not exposure was already recorded.
     */
    private void collectExposure(View adView, ViewGroup viewGroup) {
        long startTime = System.currentTimeMillis();
        List<View> list = new ArrayList<>();
        list.add(adView);
        startExposure(viewGroup, list);
        AdLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public void startExposure(ViewGroup viewGroup, List<View> list) {
        long startTime = System.currentTimeMillis();
        // Clearing with a null token removes every pending callback and message on this handler,
        // including the fallback, even when exposure has already happened.
        handler.removeCallbacksAndMessages(null);
        // Exposure is only reported once per presenter
        if (!exposed) {
            exposed = true;
            onViewsExposed(viewGroup, list);
        } else {
            AdLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public IAdListener getListener() {
        long startTime = System.currentTimeMillis();
        IAdListener iAdListener = this.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iAdListener;
    }
    
    public void setListener(IAdListener iAdListener) {
        long startTime = System.currentTimeMillis();
        this.listener = iAdListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Empty hook, called synchronously from attachView on the caller's thread before the fallback
     * is scheduled.
     */
    protected void onViewExposed(ViewGroup viewGroup, View adView) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Empty hook, reached only through the exposed guard; it runs on the main thread when the
     * fallback fires, or on whatever thread called startExposure directly.
     */
    protected void onViewsExposed(ViewGroup viewGroup, List<View> list) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Default returns null, as do getSourceName and getRequestId below; callers must handle null
     * unless a subclass overrides them.
     */
    public String getPosId() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
    
    
    public String getSourceName() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
    
    public String getRequestId() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * Builds an object from the five content getters. With Android's JSONObject a null value
     * removes the key, so a null title drops that entry, and a JSONException ends filling early
     * but still returns the fields put so far.
     */
    public JSONObject toJSONObject() {
        long startTime = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDesc());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getIconUrl());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getButtonText());
        } catch (JSONException e) {

        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }
    


    
    /**
     * Fixed resource id, suited as a key for View.setTag and getTag when marking a rendered view.
     */
    protected int getRenderTagId() {
        long startTime = System.currentTimeMillis();
        int i = R.id.tag_native_render;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }


    /**
     * Default finds no container and returns null; subclasses that need one must override it.
     */
    protected ViewGroup findAdContainer(ViewGroup viewGroup) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
    

    
}
