/*
 * loadAd hands this loader to HudongAdLoader as its AdCallback. onAdLoaded wraps the data into
 * nativeAdData and notifies the listener. onError records the failure and moves on to the next
 * loader. doShow renders the native view, and clicks go through nativeAdData, so both expect
 * onAdLoaded to have run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.AdData;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdDataSource;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * The ad core's loader of an interactive (Hudong/TuiA) ad: loads the ad of the position's ad id through
 * HudongAdLoader and shows it with HudongAdWrapper in the banner container; its click reaches the listener.
 * The interactive page's bridge (TuiAHdWebInterface) sets {@link #rewardGiven} when the page gives its reward.
 */
public class NativeAdLoader extends AdLoader implements AdCallback {
    /**
     * Static, so all instances share it; nothing in this class reads or resets it.
     */
    public static boolean rewardGiven;

    public NativeAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                          IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
    }

    @Override
    protected void loadAd() {
        HudongAdLoader.getInstance(context).loadAd(positionId, this);
    }

    @Override
    public void onAdLoaded(AdData adData) {
        // The cast expects the loader to hand over a HudongAdDataSource; any other AdData subtype
        // throws ClassCastException.
        nativeAdData = new HudongAdWrapper((HudongAdDataSource) adData, adListener);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public void onError(String error) {
        // Records the failure statistics first, then calls loadNext so the ad core tries the next
        // loader.
        loadFailStat(error);
        loadNext();
    }

    /**
     * onStart and onStop are empty, so the loader does not react to these calls.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onAdClicked() {
        // nativeAdData is set in onAdLoaded, so a click needs a successful load first.
        nativeAdData.postAdClicked();
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }
}
