/*
 * Picks the loader class for a position from the integer ad type of its config item, and passes
 * the same six arguments unchanged to whichever constructor it picks. A null item is mapped to -1,
 * which no case matches. A missing item therefore yields null, just as an unlisted type does, so
 * callers get either a new loader or null and must check for null. Each call builds a fresh
 * loader; nothing is cached or shared between calls.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Makes the Pangle (CSJ) loader for a position's ad type, as AdLoaderFactory2 does for Baidu and AdLoaderFactory4
 * for Kuaishou. The first commit has no CSJ factory, so its type numbers are not known: they are listed in the README.
 */
public class CsjLoaderFactory {

    /**
     * Builds a new loader on every call. For example, an item whose getAdType() returns 4 gets an
     * ExpressAdWorker, and one returning 18 gets null.
     */
    public static AdLoader create(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                  IAdListener listener, AdWorkerParams params, String sceneAdId) {
        // The null check keeps getAdType() from being called on a missing item; the -1 then falls
        // through to default.
        switch (item != null ? item.getAdType() : -1) {
            case 1: return new TtRewardVideoAdapter(context, source, item, listener, params, sceneAdId);
            case 2: return new TtFullScreenVideoWorker(context, source, item, listener, params, sceneAdId);
            case 3: return new ToutiaoNativeAdLoader(context, source, item, listener, params, sceneAdId);
            case 4: return new ExpressAdWorker(context, source, item, listener, params, sceneAdId);
            case 5: return new TikTokDrawFeedAdWorker(context, source, item, listener, params, sceneAdId);
            case 6: return new ToutiaoFeedAdWorker(context, source, item, listener, params, sceneAdId);
            case 7: return new SplashAdWorker2(context, source, item, listener, params, sceneAdId);
            case 8: return new NativeInteractionAdWorker(context, source, item, listener, params, sceneAdId);
            case 9: return new ToutiaoExpressAdWorker(context, source, item, listener, params, sceneAdId);
            case 10: return new FullScreenVideoAdWorker2(context, source, item, listener, params, sceneAdId);
            case 11: return new TTInteractionAdWorker(context, source, item, listener, params, sceneAdId);
            case 12: return new BannerExpressAdWorker(context, source, item, listener, params, sceneAdId);
            case 13: return new ExpressBannerAd(context, source, item, listener, params, sceneAdId);
            case 14: return new SplashBannerWorker(context, source, item, listener, params, sceneAdId);
            case 15: return new TikTokNativeAdWorker(context, source, item, listener, params, sceneAdId);
            case 16: return new RewardVideoAdWorker(context, source, item, listener, params, sceneAdId);
            case 17: return new TtFullScreenVideoAdapter(context, source, item, listener, params, sceneAdId);
            // Any type outside 1 to 17 returns null rather than throwing, so a position with such
            // a type gets no loader from here.
            default: return null;
        }
    }
}
