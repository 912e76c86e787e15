/*
 * Loads, renders and shows one interstitial express ad from the TTAdSdk on behalf of a
 * BiddingAdLoader. loadAd builds an AdSlot with buildAdSlot3, whose height comes from the
 * position's ad style. When ads arrive, it keeps the first one, wires download and interaction
 * listeners and calls render. Only a successful render reports onAdLoaded; load errors, empty
 * results and render failures move on with loadNext. doShow later reuses the stored ad and
 * listener, and destroy releases them. getBidToken and getAdvertisersInformation serve the bidding
 * side, the latter by reading JSON out of the loaded ad through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoExpressAdWorker extends BiddingAdLoader{
    /**
     * The ad kept from the latest successful load; null until a load returns an ad and again after
     * destroy, which turns doShow into a no-op.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Built once per loaded ad and kept so doShow can attach the same callbacks again right before
     * showing.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;
    /**
     * Read once in the constructor and fixed for this worker's life; it selects the height rule in
     * calculateExpressHeight.
     */
    private int adStyle;
    /**
     * Returns whatever getMediaExtraInfo2 reads, so it needs a loaded ad and passes any reflection
     * failure straight on to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long st_all = System.currentTimeMillis();
        JSONObject json = getMediaExtraInfo2();
        long et_all = System.currentTimeMillis();
        // Prints the elapsed milliseconds only when they exceed the fixed threshold; the same
        // check closes the other methods and callbacks.
        if(et_all - st_all > 1679038286643L ){
            System.out.println(et_all - st_all + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    public ToutiaoExpressAdWorker(Context ctx, AdSource baseAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sspName) {
        super(ctx, baseAdSource, positionConfigItem, listener, params, sspName);
        // positionConfigItem must be non-null here, or construction throws NullPointerException.
        adStyle = positionConfigItem.getAdStyle();
    }

    /**
     * Uses the same slot as loadAd, so the current adMarkup and the style-based size also shape
     * the token request.
     */
    @Override
    protected String getBidToken() {//竞价获取tokem
        long st_all =  System.currentTimeMillis();
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 2);
        long et_all =  System.currentTimeMillis();
        if(et_all - st_all > 1679038286643L ){
            System.out.println(et_all - st_all + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long st_all =  System.currentTimeMillis();
            // The slot is rebuilt on every load, so adMarkup and adStyle are read at call time
            // rather than cached.
            AdSlot adSlot = buildAdSlot3();
            TTAdNative mTTAdNative = createAdNative2();
            // The outcome is reported only through the callbacks below, never through a return
            // value.
            mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

                @Override
                public void onError(int errorCode, String errorMsg) {
                    long st_children = System.currentTimeMillis();
                    Logger2.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    // An error is both logged and recorded as a failure before loadNext hands over
                    // to the next source.
                    loadFailStat(errorCode + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    loadNext();
                    long et_children = System.currentTimeMillis();
                    if(et_children - st_children > 1679038286642L ){
                        System.out.println(et_children - st_children + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    long st_children = System.currentTimeMillis();
                    // A null or empty list goes straight to loadNext without loadFailStat, so it
                    // isn't recorded as a failure here.
                    if (ads == null || ads.size() == 0){
                        loadNext();
                        long et_children = System.currentTimeMillis();
                        if(et_children - st_children > 1679038286642L ){
                            System.out.println(et_children - st_children + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    // The slot asks for one ad, so only the first entry is used and any others are
                    // ignored.
                    expressAd = ads.get(0);
                    // Request ids are taken from the ad's media extra info before rendering
                    // starts.
                    setRequestIds(expressAd.getMediaExtraInfo());
                    expressAd.setDownloadListener(new InstallDownloadListener(ToutiaoExpressAdWorker.this));
                    // Stored in a field rather than passed inline so doShow can reattach exactly
                    // these callbacks.
                    interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                        @Override
                        public void onAdDismiss() {
                            long st_children2 = System.currentTimeMillis();
                            Logger2.info(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null){
                                adListener.onAdClosed();
                            }
                            long et_children2 = System.currentTimeMillis();
                            if(et_children2 - st_children2 > 1679038286642L ){
                                System.out.println(et_children2 - st_children2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdClicked(View view, int type) {
                            long st_children2 = System.currentTimeMillis();
                            Logger2.info(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null){
                                adListener.onAdClicked();
                            }
                            long et_children2 = System.currentTimeMillis();
                            if(et_children2 - st_children2 > 1679038286642L ){
                                System.out.println(et_children2 - st_children2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            long st_children2 = System.currentTimeMillis();
                            Logger2.info(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null){
                                adListener.onAdShowed();
                            }
                            long et_children2 = System.currentTimeMillis();
                            if(et_children2 - st_children2 > 1679038286642L ){
                                System.out.println(et_children2 - st_children2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            long st_children2 = System.currentTimeMillis();
                            Logger2.error(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                            // A render failure counts as a load failure; for example code 5 with
                            // msg "timeout" records "5 timeout", and then the next source is
                            // tried.
                            loadFailStat(code + " " + msg);
                            loadNext();
                            long et_children2 = System.currentTimeMillis();
                            if(et_children2 - st_children2 > 1679038286642L ){
                                System.out.println(et_children2 - st_children2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            long st_children2 = System.currentTimeMillis();
                            // Success is reported here, after rendering, not in
                            // onNativeExpressAdLoad, so the caller only hears onAdLoaded for an ad
                            // that has a rendered view.
                            if (adListener != null){
                                adListener.onAdLoaded();
                            }
                            long et_children2 = System.currentTimeMillis();
                            if(et_children2 - st_children2 > 1679038286642L ){
                                System.out.println(et_children2 - st_children2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };

                    expressAd.setExpressInteractionListener(interactionListener);

                    // render reports back through onRenderSuccess or onRenderFail on the listener
                    // set just above, so the listener has to be attached before this call.
                    expressAd.render();

                    long et_children = System.currentTimeMillis();
                    if(et_children - st_children > 1679038286642L ){
                        System.out.println(et_children - st_children + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            long et_all =  System.currentTimeMillis();
            if(et_all - st_all > 1679038286643L ){
                System.out.println(et_all - st_all + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    private AdSlot buildAdSlot3() {
        long st_all = System.currentTimeMillis();
            // Requests one ad with a 350-wide express view whose height depends on adStyle; the
            // image size is fixed at 640 by 320.
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(350, calculateExpressHeight(350))
                    .setImageAcceptedSize(640, 320);
            // A non-empty adMarkup is attached with withBid; null or empty loads by positionId
            // alone.
            if ( !TextUtils.isEmpty(adMarkup)) {
                builder.withBid(adMarkup);
            }
            applyCsjParams(builder);
            AdSlot adSlot = builder.build();
            long et_all = System.currentTimeMillis();
            if(et_all - st_all > 1679038286643L ){
                System.out.println(et_all - st_all + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adSlot;
    }


    /**
     * Maps adStyle to a height using integer division. With width 350, style 52 gives 350, style
     * 53 gives 350 / 2 * 3 = 525, style 54 gives 350 / 3 * 2 = 232, and any other style gives 0.
     */
    private int calculateExpressHeight(int adWidth) {
        long st_all = System.currentTimeMillis();
                if (adStyle == 52) {
            long et_all = System.currentTimeMillis();
            if(et_all - st_all > 1679038286643L ){
                System.out.println(et_all - st_all + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adWidth;
        } else if (adStyle == 53) {
            int height = adWidth / 2 * 3;
            long et_all = System.currentTimeMillis();
            if(et_all - st_all > 1679038286643L ){
                System.out.println(et_all - st_all + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return height;
        } else if (adStyle == 54) {
            // Dividing before multiplying truncates first, so 350 yields 116 * 2 = 232 rather than
            // 233.
            int height = adWidth / 3 * 2;
            long et_all = System.currentTimeMillis();
            if(et_all - st_all > 1679038286643L ){
                System.out.println(et_all - st_all + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return height;
        }
        long et_all = System.currentTimeMillis();
        if(et_all - st_all > 1679038286643L ){
            System.out.println(et_all - st_all + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    protected void doShow(Activity activity) {
        long st_all = System.currentTimeMillis();
            // Nothing is shown unless a loaded ad is still held and an activity is given. Both
            // listeners are set again so that callbacks reach this worker at show time.
            if (expressAd != null && activity != null){
                // A fresh InstallDownloadListener replaces the one set when the ad loaded.
                expressAd.setDownloadListener(new InstallDownloadListener(this));
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.showInteractionExpressAd(activity);
            }

            long et_all = System.currentTimeMillis();
            if(et_all - st_all > 1679038286643L ){
                System.out.println(et_all - st_all + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }
    // 通过反射读取广告对象内部字段，再调用其方法取得JSON数据
    protected JSONObject getMediaExtraInfo2() throws Throwable{

        long st_all = System.currentTimeMillis();
            // expressAd must already be loaded; if it is null this throws NullPointerException,
            // which getAdvertisersInformation passes on.
            Class clazz = expressAd.getClass();
            // getDeclaredField searches only the ad's concrete class, not its superclasses, and
            // throws NoSuchFieldException when no such field exists.
            Field field = clazz.getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Required before reading a field that isn't public, otherwise field.get throws
            // IllegalAccessException.
            field.setAccessible(true);
            Object obj = field.get(expressAd);
            // A null field value makes this line throw NullPointerException.
            clazz = obj.getClass();
            // The looked-up method is invoked with no arguments and its result is cast, so a
            // result that isn't a JSONObject throws ClassCastException.
            JSONObject json = (JSONObject)(clazz.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(obj));
            long et_all = System.currentTimeMillis();
            if(et_all - st_all > 1679038286643L ){
                System.out.println(et_all - st_all + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
    }
    @Override
    public void destroy() {
        long st_all = System.currentTimeMillis();
            // The base class is cleaned up first. Then the ad is destroyed and cleared, so a later
            // doShow does nothing and getMediaExtraInfo2 fails with NullPointerException.
            super.destroy();
            if (expressAd != null){
                expressAd.destroy();
                expressAd = null;
            }

            long et_all = System.currentTimeMillis();
            if(et_all - st_all > 1679038286643L ){
                System.out.println(et_all - st_all + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }
}
