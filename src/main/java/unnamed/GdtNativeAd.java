/*
 * Loads one native ad item from the ad SDK for a position, wraps it for the ad core, and passes
 * bidding, lifecycle and show calls on to that item. loadAd picks the constructor that takes a bid
 * token when bidId is set, and otherwise the plain one. Both listeners do the same work. On
 * success the first item is kept in unifiedAdData, its eCPM and extra info are applied, and it is
 * wrapped as nativeAdData before loadSucceed is set and the listener is told. The bidding,
 * lifecycle and reflection methods all read unifiedAdData, so they depend on a completed load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAd extends RewardVideoLoader {

    /**
     * The first ad item from the last successful load. It is null until onADLoaded receives a
     * non-empty list, and every later bidding, lifecycle and reflection call reads it.
     */
    private NativeUnifiedADData unifiedAdData;

    
    /**
     * Returns the JSON from extractJsonObject unchanged as an Object; any reflection failure
     * propagates to the caller as a Throwable.
     */
    @Override protected Object getAdvertisersInformation() throws Throwable {long startTime=System.currentTimeMillis();
       JSONObject result = extractJsonObject();long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286671L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}return result;}

    public GdtNativeAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context,adSource,positionConfigItem,iAdListener,adWorkerParams,sceneAdId);
    }

    @Override
    protected   void loadAd(){
        long startTime=System.currentTimeMillis();
        NativeUnifiedAD gdtNativeDataAd;
        // A non-empty bidId selects the constructor that takes it as a bid token; a null or empty
        // one loads by position id alone.
        if(!TextUtils.isEmpty(bidId)){
            gdtNativeDataAd = new NativeUnifiedAD(application, positionId, new NativeADUnifiedListener() {
                @Override public void onNoAD(AdError adError) {long startTime=System.currentTimeMillis();
                    sendTrackingRequest("",0,3);
                    // The next source is started through loadNext before loadFailStat records the
                    // error code and message, so the fallback begins before the failure stat is
                    // written.
                    AdLogger.error(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());loadNext();
                    loadFailStat(adError.getErrorCode()+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286671L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }
                @Override public void onADLoaded(List<NativeUnifiedADData> list) {long startTime=System.currentTimeMillis();

                    // A null or empty list counts as a failure: it records "empty ad list" and
                    // moves to the next source without touching unifiedAdData.
                    if (list == null || list.isEmpty()) {
                        loadFailStat("empty ad list");
                        loadNext();long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286671L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        return;
                    }
                    // Only the first item is used, matching the single ad asked for by
                    // loadData(1).
                    unifiedAdData = list.get(0);
                    // Price and request id are applied before the wrapper is built and onAdLoaded
                    // fires, so they are already set when the load is announced.
                    applyEcpmPrice(unifiedAdData.getECPM(), unifiedAdData.getECPMLevel());applyPlacementRequestId(unifiedAdData.getExtraInfo());
                    VideoOption videoOption = null;
                    // A mutedConfig of 0 leaves videoOption null, so the SDK's own video defaults
                    // apply. A value of 1 mutes both autoplay and the detail page; any other
                    // nonzero value builds the options unmuted. For example, 2 gives
                    // setAutoPlayMuted(false).
                    if(mutedConfig != 0){
                        videoOption = new VideoOption.Builder().setAutoPlayMuted(mutedConfig==1).setDetailPageMuted(mutedConfig==1).build();
                    }
                    nativeAdData = new GdtNativeAdWrapper(unifiedAdData,videoOption,sceneAdId,getSource().getSourceType(),positionId,adListener);
                    // loadSucceed is set before the listener call, so a listener that checks it
                    // sees true.
                    loadSucceed = true;
                    if(adListener != null)   adListener.onAdLoaded();
                    long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286671L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }
            }, bidId);
        } else {
            // Same handling as the bid branch; only the constructor differs.
            gdtNativeDataAd = new NativeUnifiedAD(application, positionId, new NativeADUnifiedListener() {
                @Override public void onNoAD(AdError adError) {long startTime=System.currentTimeMillis();
                    sendTrackingRequest("",0,3);
                    AdLogger.error(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());loadNext();
                    loadFailStat(adError.getErrorCode()+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286671L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }

                @Override public void onADLoaded(List<NativeUnifiedADData> list) {long startTime=System.currentTimeMillis();

                    if (list == null || list.isEmpty()) {
                        loadFailStat("empty ad list");
                        loadNext();long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286671L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        return;
                    }
                    unifiedAdData = list.get(0);
                    applyEcpmPrice(unifiedAdData.getECPM(), unifiedAdData.getECPMLevel());applyPlacementRequestId(unifiedAdData.getExtraInfo());
                    VideoOption videoOption = null;
                    if(mutedConfig != 0){
                        videoOption = new VideoOption.Builder().setAutoPlayMuted(mutedConfig==1).setDetailPageMuted(mutedConfig==1).build();
                    }
                    nativeAdData = new GdtNativeAdWrapper(unifiedAdData,videoOption,sceneAdId,getSource().getSourceType(),positionId,adListener);
                    loadSucceed = true;
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                    long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286671L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }
            });
        }

        // Requests exactly one ad, whose result arrives through whichever listener was built
        // above.
        gdtNativeDataAd.loadData(1);long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286671L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public   boolean isSupportCache(){
        // Returns true with no condition.
        long startTime=System.currentTimeMillis();long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286671L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}return true;
    }
    @Override
    public   boolean isSupportCalculateECPM(){
        // Returns true with no condition.
        long startTime=System.currentTimeMillis();long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286671L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}return true;
    }

    @Override protected void doShow(Activity activity) {long startTime=System.currentTimeMillis();
        // When a wrapper exists, its listener is replaced by a MultiAdListener around adListener
        // whose onAdShowed only defers to super. renderNativeInteraction runs either way, even
        // when nativeAdData is null.
        if(nativeAdData != null) {
            nativeAdData.setListener(new MultiAdListener(adListener, null) {
                @Override public void onAdShowed() {long startTime=System.currentTimeMillis();
                    super.onAdShowed();
                    long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286671L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }
            });
        }
        renderNativeInteraction(activity);long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286671L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected  void reportBiddingWin(){
        long startTime=System.currentTimeMillis();
        // A win notice is sent only once an item has loaded, and biddingWinPrice is passed as it
        // stands.
        if (unifiedAdData!=null){
            unifiedAdData.sendWinNotification(biddingWinPrice);
        }
        long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286671L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void onResume() {
        long startTime = System.currentTimeMillis();
        // The parent resumes first, then the loaded item.
        super.onResume();
        if (unifiedAdData != null) {
            unifiedAdData.resume();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038286671L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        // The parent's cleanup runs before the loaded item is destroyed.
        super.onDestroy();
        if (unifiedAdData != null) {
            unifiedAdData.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038286671L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void reportLoss(String winAdn, int winBiddingPrice){
        long startTime=System.currentTimeMillis();
        if (unifiedAdData!=null){
            AdLogger.debug(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+(getSource().getSourceType())+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+winAdn+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+winBiddingPrice);
            // The loss notice passes winBiddingPrice, a fixed second argument of 1, and winAdn;
            // nothing is sent before an item has loaded.
            unifiedAdData.sendLossNotification(winBiddingPrice,1,winAdn);
        }long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286671L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    // Reads the raw ad JSON through the SDK's private fields by reflection
    protected  JSONObject extractJsonObject() throws Throwable {long startTime=System.currentTimeMillis();
        // Walks three reflection hops: a field of the ad item, a field of that result, then a
        // field of the second object cast to JSONObject. A missing field or a null step throws out
        // of this method.
        Object adPatternData1 = ReflectUtils.getFieldValue(unifiedAdData,unifiedAdData.getClass(),com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adPatternData2 = ReflectUtils.getFieldValue(adPatternData1,adPatternData1.getClass(),com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This lookup searches the superclass of the second object's runtime class, not the class
        // itself.
        JSONObject localItem = (JSONObject) ReflectUtils.getFieldValue(adPatternData2,adPatternData2.getClass().getSuperclass(),com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286671L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}return localItem;}
}
