/*
 * Requests a draw-feed ad from the TTAdSdk for a bidding slot and feeds it into the shared
 * pipeline of BiddingAdLoader. getBidToken asks for a token, and loadAd sends the request, both
 * with the slot from buildAdSlot. On success, loadAd keeps the first ad in drawFeedAd, records its
 * request ids and wraps it as nativeAdData before telling the listener. An error or an empty
 * result instead hands over to loadNext and records a failure stat. doShow and
 * getAdvertisersInformation use drawFeedAd without a null check, so they need a successful load
 * first; destroy checks for null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.AdRenderStyle;
import com.telmeno.core.adcore.ad.view.style.DrawVideoRenderStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class TikTokDrawFeedAdWorker extends BiddingAdLoader {
    /**
     * Set only in onDrawFeedAdLoad, to the first ad of the returned list; null until a load
     * succeeds.
     */
    private TTDrawFeedAd drawFeedAd;
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long a = System.currentTimeMillis();
        JSONObject jsonObject = getMediaExtraJson();
        long jjj = System.currentTimeMillis() - a;
        if (jjj > 1679038286656L) {
            System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    public TikTokDrawFeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sourceType) {
        super(ctx, adSource, positionConfigItem, adListener, params, sourceType);
    }

    @Override
    protected String getBidToken() {
        long a = System.currentTimeMillis();
        // The token is requested for the same slot that buildAdSlot gives loadAd, so the bid and
        // the later load describe one placement.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        long jjj = System.currentTimeMillis() - a;
        if (jjj > 1679038286656L) {
            System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long a = System.currentTimeMillis();
        // The result does not come back from this call; it arrives through one of the two listener
        // callbacks below.
        createAdNative2().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int i, String s) {
                long a = System.currentTimeMillis();
                // On an SDK error the loader moves on to the next source through loadNext, and the
                // error code and message are joined into one failure stat.
                loadNext();
                loadFailStat(i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long jjj = System.currentTimeMillis() - a;
                if (jjj > 1679038286656L) {
                    System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                long a = System.currentTimeMillis();
                // A null or empty list is handled like onError, so the listener is never told that
                // the ad loaded.
                if(list == null || list.isEmpty()){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long jjj = System.currentTimeMillis() - a;
                    if (jjj > 1679038286656L) {
                        System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, even if the SDK returns more than one.
                drawFeedAd = list.get(0);
                setRequestIds(drawFeedAd.getMediaExtraInfo());

                drawFeedAd.setCanInterruptVideoPlay(true);
                // nativeAdData is assigned before onAdLoaded fires, so anything the listener
                // starts already finds the wrapped ad.
                nativeAdData = new TTNativeAdWrapper(drawFeedAd,adListener,TikTokDrawFeedAdWorker.this);
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long jjj = System.currentTimeMillis() - a;
                if (jjj > 1679038286656L) {
                    System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long jjj = System.currentTimeMillis() - a;
        if (jjj > 1679038286656L) {
            System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdRenderStyle wrapperRender(AdRenderStyle renderStyle) {
        long a = System.currentTimeMillis();
        AdRenderStyle gRenderStyle = super.wrapperRender(renderStyle);
        if(gRenderStyle instanceof DrawVideoRenderStyle){
            long jjj = System.currentTimeMillis() - a;
            if (jjj > 1679038286656L) {
                System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return gRenderStyle;
        }
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if(bannerContainer == null){
            long jjj = System.currentTimeMillis() - a;
            if (jjj > 1679038286656L) {
                System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return gRenderStyle;
        }
        DrawVideoRenderStyle drawVideoBtnStyle = new DrawVideoRenderStyle(application, bannerContainer);
        // Button colours and text colour are copied only when they are set; a text colour of 0
        // counts as unset, so setBtnTextColor is not called for it.
        if(params.getDrawVideoBtnColors() != null){
            drawVideoBtnStyle.setBtnColors(params.getDrawVideoBtnColors());
        }
        if(params.getDrawVideoBtnTextColor() != 0){
            drawVideoBtnStyle.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }

        long jjj = System.currentTimeMillis() - a;
        if (jjj > 1679038286656L) {
            System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawVideoBtnStyle;
    }

    @Override
    protected void doShow(Activity activity) {
        long a = System.currentTimeMillis();
        // A null activity skips the download-activity setting but still renders the view.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
        long jjj = System.currentTimeMillis() - a;
        if (jjj > 1679038286656L) {
            System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a field declared two superclasses above the runtime class of drawFeedAd, then calls a
     * no-argument method on that field's value and casts the result to JSONObject. A null
     * drawFeedAd throws NullPointerException. A missing field or method, or a non-JSONObject
     * result, also throws out of this method.
     */
    protected JSONObject getMediaExtraJson() throws Throwable {
        long a = System.currentTimeMillis();
        Field field = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object meta = field.get(drawFeedAd);
        JSONObject object = (JSONObject) meta.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(meta);
        long jjj = System.currentTimeMillis() - a;
        if (jjj > 1679038286656L) {
            System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void destroy() {
        long a = System.currentTimeMillis();
        // Releases the SDK ad only if one was loaded, then lets the base class clean up its own
        // state.
        if(drawFeedAd != null){
            drawFeedAd.destroy();
        }
        super.destroy();
        long jjj = System.currentTimeMillis() - a;
        if (jjj > 1679038286656L) {
            System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
