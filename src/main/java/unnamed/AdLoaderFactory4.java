/*
 * Picks the ad loader that matches an ad source and a position's ad type. The source type comes
 * from the AdSource and is compared with one decoded constant. Only when they match does the ad
 * type choose among eight loader classes, and each is built from the same six arguments. Any other
 * source or type leaves the result null, so callers must be ready for a null loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import com.syvetor.vipgift.StringDecoder;

public class AdLoaderFactory4 {

    /**
     * A null adSource leaves sourceName at its empty default, and a null positionConfigItem leaves
     * adType at -1, so neither argument throws here. An adType of -1 matches no case and yields
     * null. For example, a matching source with adType 7 gives a SplashAdLoader, while adType 6 or
     * 8 gives null because neither is listed.
     */
    public static AdLoader createAdLoader(Context ctx, AdSource adSource,
                                                      PositionConfigBean.PositionConfigItem positionConfigItem,
                                                      IAdListener adListener,
                                                      AdWorkerParams adWorkerParams,
                                                      String requestId) {
        long K_0 = System.currentTimeMillis();
        AdLoader result = null;

        String sourceName  = "";
        if (adSource != null) {
            sourceName = adSource.getSourceType();
        }
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }

        // Loaders are created only inside this branch. The switch has no default, so unlisted
        // types keep result null.
        if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                switch (adType) {
                    case 7: //开屏广告
                        result = new SplashAdLoader(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                        break;
                    case 10:
                        result = new KsRewardVideoAdapter(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                        break;
                    case 1:
                        result = new RewardVideoAdWorker2(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                        break;
                    case 9:
                        result = new KsInterstitialAdapter(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                        break;

                    case 2:
                        result = new KsFullScreenVideoWorker(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                        break;
                    case 3:
                        result = new KsNativeAdWorker(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                        break;
                    case 4:
                        result = new KsFeedAdWorker(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                        break;
                    case 5:
                        result = new KuaishouDrawAd(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                        break;
                }
        }
        // The call's elapsed time is printed only when it exceeds the fixed threshold, and the
        // returned loader is not affected.
        long K_1 = System.currentTimeMillis() - K_0;
        if (K_1 > 1679038284550L) {
            System.out.println(K_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
