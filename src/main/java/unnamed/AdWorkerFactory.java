/*
 * Maps an ad source and a position's configured ad type to a concrete AdLoader subclass. A worker
 * is built only when the source type equals one decoded name. Within that branch, the ad type
 * integer from the config item picks the worker class, and every class gets the same six
 * arguments. A null source, a null config item, a source that does not match, or an ad type with
 * no case all return null, so callers must handle a missing loader.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdWorkerFactory {
    public static AdLoader createWorker(Context context,
                                        AdSource adSource, PositionConfigBean.PositionConfigItem configItem,
                                        IAdListener adListener,  AdWorkerParams params , String extParam){
        long startTime = System.currentTimeMillis();
        // A null config item becomes -1, which matches no case below, so the method returns null.
        int adId = configItem!=null?configItem.getAdType():-1;
        AdLoader worker = null;
        // A null source is replaced by an empty type, so the equals call below cannot throw.
        String sourceType = adSource!=null?adSource.getSourceType():"";
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            // Ad type codes are not contiguous. For example, type 7 builds GdtRewardVideoAd2 while
            // type 11 builds GdtRewardVideoAd, and codes such as 4 or 5 have no case and leave
            // worker null.
            switch (adId){
                case 3:
                    worker = new NativeUnifiedAdWorker(context,adSource,configItem,adListener,params,extParam);
                    break;
                case 22:
                    worker = new GdtSplashWorker(context,adSource,configItem,adListener,params,extParam);
                    break;
                case 23:
                    worker = new GdtBannerWorker(context,adSource,configItem,adListener,params,extParam);
                    break;
                case 6:
                    worker = new SplashBannerWorker2(context,adSource,configItem,adListener,params,extParam);
                    break;
                case 7:
                    worker = new GdtRewardVideoAd2(context,adSource,configItem,adListener,params,extParam);
                    break;
                case 8:
                    worker = new GdtNativeAd(context,adSource,configItem,adListener,params,extParam);
                    break;
                case 9:
                    worker = new UnifiedInterstitialWorker(context,adSource,configItem,adListener,params,extParam);
                    break;
                case 10:
                    worker = new GdtInterstitialWorker(context,adSource,configItem,adListener,params,extParam);
                    break;
                case 11:
                    worker = new GdtRewardVideoAd(context,adSource,configItem,adListener,params,extParam);
                    break;
                case 12:
                    worker = new RewardVideoWorker(context,adSource,configItem,adListener,params,extParam);
                    break;
                case 13:
                    worker = new ExpressBannerAd2(context,adSource,configItem,adListener,params,extParam);
                    break;
            }
        }
        // The elapsed time since entry is printed only when it passes the fixed threshold; the
        // returned worker does not depend on it.
        long total_time = System.currentTimeMillis() - startTime;
        if (total_time > 1679038286679L) {
            System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return worker;
    }
}
