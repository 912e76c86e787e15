/*
 * Builds the ad loader for one ad slot: create reads the source type from the ad source and the ad
 * type code from the position config item. Only when the source type equals one fixed decoded
 * string does it map the type code to a concrete loader class. Every chosen loader gets the same
 * six arguments passed straight through. Any other source type, or a code with no case, yields
 * null.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory2 {

    /**
     * Null inputs do not throw here: a null ad source gives an empty source type, and a null
     * config item gives type -1, which falls to the default branch. For example, type 9 with a
     * matching source builds a RewardVideoAdLoader, while type 1 or 15 returns null, so callers
     * must check the result before using it.
     */
    public static AdLoader create(Context context, AdSource dspRitBean, PositionConfigBean.PositionConfigItem adConfigPosItem, IAdListener adListener, AdWorkerParams requestInfo, String positionKey){
        long startTime = System.currentTimeMillis();
        String sourceType = dspRitBean != null ? dspRitBean.getSourceType() : "";
        int adType = adConfigPosItem != null ? adConfigPosItem.getAdType() : -1;
        AdLoader adworker = null;
        // The type switch runs only inside this match; when the source type differs from the
        // decoded string, adworker stays null whatever the ad type is.
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                switch (adType){
                    case 2:
                        adworker = new SplashAdWorker(context, dspRitBean, adConfigPosItem, adListener, requestInfo, positionKey);
                        break;
                    case 3:
                        adworker = new BaiduFeedAdLoader3(context, dspRitBean, adConfigPosItem, adListener, requestInfo, positionKey);
                        break;
                    case 4:
                        adworker = new BaiduFeedAdLoader2(context, dspRitBean, adConfigPosItem, adListener, requestInfo,positionKey);
                        break;
                    case 5:
                        adworker = new BaiduBannerAdLoader(context, dspRitBean, adConfigPosItem, adListener, requestInfo, positionKey);
                        break;
                    case 6:
                        adworker = new BaiduNativeFeedLoader(context, dspRitBean, adConfigPosItem, adListener, requestInfo,positionKey);
                        break;
                    case 7:
                        adworker = new BaiduRewardVideoLoader(context, dspRitBean, adConfigPosItem, adListener, requestInfo, positionKey);
                        break;
                    case 8:
                        adworker = new BaiduNativeAd3(context, dspRitBean, adConfigPosItem, adListener, requestInfo, positionKey);
                        break;
                    case 9:
                        adworker = new RewardVideoAdLoader(context, dspRitBean, adConfigPosItem, adListener, requestInfo,positionKey);
                        break;
                    case 10:
                        adworker = new FullScreenVideoAdWorker(context, dspRitBean, adConfigPosItem, adListener, requestInfo,positionKey);
                        break;
                    case 11:
                        adworker = new ExpressInterstitialAdapter(context, dspRitBean, adConfigPosItem, adListener, requestInfo, positionKey);
                        break;
                    case 12:
                        adworker = new BaiduFeedAdWorker(context, dspRitBean, adConfigPosItem, adListener, requestInfo, positionKey);
                        break;
                    case 13:
                        adworker = new BaiduExpressFeedAd(context, dspRitBean, adConfigPosItem, adListener, requestInfo, positionKey);
                        break;
                    case 14:
                        adworker = new BaiduFeedAdLoader(context, dspRitBean, adConfigPosItem, adListener, requestInfo, positionKey);
                        break;
                    // Codes outside 2 to 14 leave no loader; the explicit null keeps the result
                    // defined for them.
                    default:
                        adworker = null;
                        break;
                }
        }
        long endTime = System.currentTimeMillis();
        long dTime = endTime - startTime;
        if (dTime > 1679038285526L)
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adworker;
    }

}
