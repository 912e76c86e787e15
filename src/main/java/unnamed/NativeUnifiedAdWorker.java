package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.MiitInfoRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * Adapts the Tencent GDT native unified ad SDK to the RewardVideoLoader lifecycle. It requests one
 * ad, wraps it in GdtNativeAdWrapper for rendering, and forwards bidding win and loss results and
 * the resume and destroy calls to the loaded SDK object. If the SDK returns an error or an empty
 * list, control passes to loadNext.
 */
public class NativeUnifiedAdWorker extends RewardVideoLoader {

    /**
     * Holds the ad object from the last successful load. It stays null until onADLoaded receives a
     * non-empty list, and the win, loss, Miit, resume and destroy paths each do nothing while it
     * is null.
     */
    private NativeUnifiedADData nativeUnifiedAd;

    /**
     * Supplies advertiser information to the base class as the raw JSON read by fetchRawAdJson.
     * Exceptions from that call propagate to the caller, so calling this before a load completes
     * throws instead of returning null.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
                JSONObject result;
                result = fetchRawAdJson();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1679038286677L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public NativeUnifiedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String mInnerSource) {
        super(ctx, adSource, positionConfigItem, listener, adWorkerParams, mInnerSource);
    }

    /**
     * Sends the loss result of a bid to the SDK with the winning price and scene label. The call
     * is logged and sent only when an ad has been loaded; otherwise it is silently skipped.
     */
    @Override
    protected void reportLoss(String sceneLab, int winPrice) {
        long startTime = System.currentTimeMillis();
        if (nativeUnifiedAd != null) {
            AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneLab + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            nativeUnifiedAd.sendLossNotification(winPrice, 1, sceneLab);
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1679038286676L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the SDK listener, creates the NativeUnifiedAD request and starts it. The result
     * arrives later through onNoAD or onADLoaded, and these callbacks, not this method, decide
     * whether the worker succeeded or moved on.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            // Handles a failed request. It sends a tracking request, logs the SDK error code and
            // message, hands control to the next source with loadNext, and then records the
            // failure text for statistics.
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                sendTrackingRequest("", 0, 3);
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                NativeUnifiedAdWorker.this.loadNext();
                 // loadNext runs before the failure is recorded. Any work it starts therefore
                 // begins before loadFailStat is called.
                 loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1679038286676L){
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is treated like a failure and passes control to the next
                // source. In this case no failure statistic is recorded and loadSucceed stays
                // unchanged.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long timeCost = System.currentTimeMillis() - startTime;
                    if (timeCost > 1679038286676L){
                        System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first element is used. This matches the single ad requested by
                // loadData(1), and any extra entries are ignored.
                nativeUnifiedAd = list.get(0);
                // Copies the ad's eCPM and eCPM level, and then its extra info, into the base
                // class before the wrapper is built. This way the pricing and request id are in
                // place when listeners are notified.
                applyEcpmPrice(nativeUnifiedAd.getECPM(),nativeUnifiedAd.getECPMLevel());
                applyPlacementRequestId(nativeUnifiedAd.getExtraInfo());
                nativeAdData = new GdtNativeAdWrapper(nativeUnifiedAd, sceneAdId,
                        getSource().getSourceType(), positionId, adListener);

                // The worker is marked as loaded before onAdLoaded fires. Code reacting to the
                // callback therefore already sees the success state.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1679038286676L){
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        NativeUnifiedAD nativeAD;
        // With an empty or null bidId the plain constructor is used. Otherwise the bid token is
        // passed so the SDK loads the ad that won the bid.
        if(TextUtils.isEmpty(bidId)){
             nativeAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener);
        }else {
             nativeAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener, bidId);
        }
        nativeAD.loadData(1);
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1679038286676L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports that this source's ads can be cached.
     */
    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long timeCostend = System.currentTimeMillis() - startTime;
        if (timeCostend > 1679038286676L){
            System.out.println(timeCostend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always reports that this source can provide an eCPM, which onADLoaded supplies through
     * applyEcpmPrice.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long timeCostend = System.currentTimeMillis() - startTime;
        if (timeCostend > 1679038286676L){
            System.out.println(timeCostend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Tells the SDK that the bid won at biddingWinPrice. Nothing is sent if no ad has loaded.
     */
    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.sendWinNotification(biddingWinPrice);
        }
        long timeCostend = System.currentTimeMillis() - startTime;
        if (timeCostend > 1679038286676L){
            System.out.println(timeCostend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Attaches a show listener to the wrapper and then renders the native view. renderNativeView
     * is called even when nativeAdData is null, so rendering relies on the base class to handle
     * that case.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            // The MultiAdListener wraps adListener with no second listener. Its onAdShowed only
            // delegates to super, so the show event reaches adListener unchanged.
            nativeAdData.setListener(
                    new MultiAdListener(adListener, null) {
                        @Override
                        public void onAdShowed() {
                            long startTime = System.currentTimeMillis();
                            super.onAdShowed();
                            long timeCostend = System.currentTimeMillis() - startTime;
                            if (timeCostend > 1679038286676L){
                                System.out.println(timeCostend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
            );
        }
        renderNativeView();
        long timeCostend = System.currentTimeMillis() - startTime;
        if (timeCostend > 1679038286676L){
            System.out.println(timeCostend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fills in the Miit app details when the render can take them, and then applies the base class
     * wrapping. The details are set on the render before super wraps it.
     */
    @Override
    protected NativeAdRender wrapperRender(NativeAdRender render) {
        long startTime = System.currentTimeMillis();
        if (render instanceof MiitInfoRender) {
            fillMiitInfo((MiitInfoRender) render);
        }
        NativeAdRender tmp =  super.wrapperRender(render);
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1679038286677L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    /**
     * Copies the app's version, author, privacy agreement and permissions link from the SDK's Miit
     * info into the template. If no ad is loaded or the ad has no Miit info, the template is left
     * untouched.
     */
    public void fillMiitInfo(MiitInfoRender template) {
        long startTime = System.currentTimeMillis();
        if (nativeUnifiedAd != null && nativeUnifiedAd.getAppMiitInfo() != null) {
            template.setVersionName(nativeUnifiedAd.getAppMiitInfo().getVersionName());
            template.setAuthorName(nativeUnifiedAd.getAppMiitInfo().getAuthorName());
            template.setPrivacyAgreement(nativeUnifiedAd.getAppMiitInfo().getPrivacyAgreement());
            template.setPermissionsUrl(nativeUnifiedAd.getAppMiitInfo().getPermissionsUrl());
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1679038286677L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base class resumes first, and then the loaded ad, if any, is resumed through the SDK.
     */
    @Override
    protected void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.resume();
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1679038286677L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base class teardown runs before the SDK ad is destroyed. The field is not cleared
     * afterwards, so later calls still reach the destroyed object.
     */
    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        super.onDestroy();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1679038286677L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the raw ad JSON out of the SDK's internal objects via reflection.
    protected JSONObject fetchRawAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Requires a loaded ad, since getClass on a null nativeUnifiedAd throws a
        // NullPointerException. Each step reads one named field from the previous object's class.
        Object nativeUnifiedADDataObject = ReflectUtils.getFieldValue(nativeUnifiedAd, nativeUnifiedAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object dataTms = ReflectUtils.getFieldValue(nativeUnifiedADDataObject, nativeUnifiedADDataObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is read from the superclass of the intermediate object's class, not from
        // its own class, and cast to JSONObject. A value of another type throws a
        // ClassCastException.
        JSONObject result = (JSONObject) ReflectUtils.getFieldValue(dataTms, dataTms.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1679038286677L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
