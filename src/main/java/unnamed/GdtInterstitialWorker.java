/*
 * Loads and shows a full-screen interstitial through the GDT UnifiedInterstitialAD SDK, as one
 * worker in the ad framework's loading chain inherited from RewardVideoLoader. loadAd builds a
 * listener that turns SDK callbacks into calls on the framework's IAdListener and the superclass
 * bookkeeping (loadNext, loadFailStat, applyEcpmPrice, loadSucceed), then creates the SDK object
 * and starts the load. doShow, reportBiddingWin, reportLoss and destroy all act on that same
 * interstitialAd field and do nothing while it is null, so they only take effect after loadAd has
 * passed its activity check. getAdvertisersInformation pulls a JSONObject out of the SDK object's
 * internal fields by reflection. Every method body sits in a try/finally that measures elapsed
 * wall-clock time.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Declares itself a video ad that can always calculate eCPM, and takes its activity, context,
 * positionId, bidId, sceneAdId and adListener from the superclass fields.
 */
public class GdtInterstitialWorker extends RewardVideoLoader {


    /**
     * Created anew on each loadAd call that has an activity; null before that. The listener
     * callbacks, doShow, the bidding reports, destroy and the reflection chain all read it.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Delegates to extractJsonObject. Any Throwable from the reflection chain reaches the caller
     * unchanged; the finally block still runs first.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        long time = System.currentTimeMillis();
        try {
            return extractJsonObject();
        } finally {
            // Turns the start timestamp into elapsed milliseconds and prints it only when it
            // exceeds the fixed threshold. Every other method below ends with the same block.
            time = System.currentTimeMillis() - time;
            if(time>1679038286672L)
            { System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    /**
     * Passes every argument to the superclass unchanged. No SDK object exists until loadAd runs.
     */
    public GdtInterstitialWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,String sceneAdId) {
        super(ctx, source , positionConfigItem, adListener,adWorkerParams,sceneAdId);
    }

    /**
     * Runs the whole load asynchronously: this method only wires up the listener and requests the
     * ad. Success or failure arrives later through onADReceive or onNoAD.
     */
    @Override
    protected void loadAd() {


        long time = System.currentTimeMillis();
        try {
            // The SDK object is built against an activity, so without one the worker gives up at
            // once. It logs, hands control to the next worker in the chain, records the failure,
            // and in debug builds shows a toast naming sceneAdId. interstitialAd keeps whatever
            // value it had before.
            if(activity == null) {
                String err = StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger2.info(AD_LOG_TAG, err);
                loadNext();
                loadFailStat(err);
                if(AdCoreContext.isDebug()){
                    Toast.makeText(context ,StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + err,Toast.LENGTH_SHORT).show();}
                return;
            }
            // One listener per load. Its callbacks reach back into the worker through
            // GdtInterstitialWorker.this, so they act on whichever interstitialAd the field holds
            // when they fire.
            UnifiedInterstitialADListener mListener  = new UnifiedInterstitialADListener() {
                // The failure path matches the no-activity path: it sends a tracking request, logs
                // the SDK message, moves on with loadNext, then records the failure as the error
                // code joined to the message.
                @Override
                public void onNoAD(AdError adError) {
                    long time = System.currentTimeMillis();
                    try {
                        GdtInterstitialWorker.this.sendTrackingRequest("",0, 3);
                        Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        GdtInterstitialWorker.this.loadNext();
                        GdtInterstitialWorker.this.loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    } finally {
                        time = System.currentTimeMillis() - time;
                        if(time>1679038286672L)
                        { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                }

                // Only logs; the framework listener is not told when the ad opens.
                @Override
                public void onADOpened() {
                    long time = System.currentTimeMillis();
                    try {
                        Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        time = System.currentTimeMillis() - time;
                        if(time>1679038286672L)
                        { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                }

                // Reads eCPM and eCPM level from interstitialAd, which was assigned before
                // loadFullScreenAD was called. Price and request id are stored before loadSucceed
                // is set and onAdLoaded fires, so code reacting to onAdLoaded already sees the
                // price.
                @Override
                public void onADReceive() {
                    long time = System.currentTimeMillis();
                    try {
                        Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        GdtInterstitialWorker.this.applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                        GdtInterstitialWorker.this.applyPlacementRequestId(interstitialAd.getExtraInfo());
                        GdtInterstitialWorker.this.loadSucceed = true;
                        if (GdtInterstitialWorker.this.adListener != null) {
                            GdtInterstitialWorker.this.adListener.onAdLoaded();
                        }
                        // The media listener is attached only after an ad has been received, so
                        // video events before this point go unobserved. Most of its callbacks only
                        // log.
                        interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                            @Override
                            public void onVideoInit() {
                                long time = System.currentTimeMillis();
                                try {
                                    Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } finally {
                                    time = System.currentTimeMillis() - time;
                                    if(time>1679038286672L)
                                    { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                                }
                            }

                            @Override
                            public void onVideoLoading() {
                                long time = System.currentTimeMillis();
                                try {
                                    Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } finally {
                                    time = System.currentTimeMillis() - time;
                                    if(time>1679038286672L)
                                    { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                                }
                            }

                            @Override
                            public void onVideoReady(long l) {
                                long time = System.currentTimeMillis();
                                try {
                                    Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                                } finally {
                                    time = System.currentTimeMillis() - time;
                                    if(time>1679038286672L)
                                    { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                                }
                            }

                            @Override
                            public void onVideoStart() {
                                long time = System.currentTimeMillis();
                                try {
                                    Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } finally {
                                    time = System.currentTimeMillis() - time;
                                    if(time>1679038286672L)
                                    { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                                }
                            }

                            @Override
                            public void onVideoPause() {
                                long time = System.currentTimeMillis();
                                try {
                                    Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } finally {
                                    time = System.currentTimeMillis() - time;
                                    if(time>1679038286672L)
                                    { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                                }
                            }

                            // The only media callback that reaches the framework: video completion
                            // becomes onVideoFinish, skipped when adListener is null.
                            @Override
                            public void onVideoComplete() {
                                long time = System.currentTimeMillis();
                                try {
                                    Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (GdtInterstitialWorker.this.adListener != null) {
                                        GdtInterstitialWorker.this.adListener.onVideoFinish();
                                    }
                                } finally {
                                    time = System.currentTimeMillis() - time;
                                    if(time>1679038286672L)
                                    { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                                }
                            }

                            @Override
                            public void onVideoError(AdError adError) {
                                long time = System.currentTimeMillis();
                                try {
                                    // Error detail is appended only when adError is non-null;
                                    // otherwise the message ends with an empty string, so a null
                                    // error does not throw here.
                                    Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                                } finally {
                                    time = System.currentTimeMillis() - time;
                                    if(time>1679038286672L)
                                    { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                                }
                            }

                            @Override
                            public void onVideoPageOpen() {
                                long time = System.currentTimeMillis();
                                try {
                                    Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } finally {
                                    time = System.currentTimeMillis() - time;
                                    if(time>1679038286672L)
                                    { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                                }
                            }

                            @Override
                            public void onVideoPageClose() {
                                long time = System.currentTimeMillis();
                                try {
                                    Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } finally {
                                    time = System.currentTimeMillis() - time;
                                    if(time>1679038286672L)
                                    { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                                }
                            }
                        });
                    } finally {
                        time = System.currentTimeMillis() - time;
                        if(time>1679038286672L)
                        { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                }

                // Only logs; caching completion does not change loadSucceed or notify adListener.
                @Override
                public void onVideoCached() {
                    long time = System.currentTimeMillis();
                    try {
                        Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        time = System.currentTimeMillis() - time;
                        if(time>1679038286672L)
                        { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                }

                // SDK exposure is what the framework treats as the ad being shown.
                @Override
                public void onADExposure() {
                    long time = System.currentTimeMillis();
                    try {
                        Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (GdtInterstitialWorker.this.adListener != null) {
                            GdtInterstitialWorker.this.adListener.onAdShowed();
                            } } finally {
                        time = System.currentTimeMillis() - time;
                        if(time>1679038286672L)
                        { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                }

                // Forwards clicks straight to onAdClicked when a listener is set.
                @Override
                public void onADClicked() {
                    long time = System.currentTimeMillis();
                    try {
                        Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (GdtInterstitialWorker.this.adListener != null) {
                            GdtInterstitialWorker.this.adListener.onAdClicked();
                            } }finally {
                        time = System.currentTimeMillis() - time;
                        if(time>1679038286672L)
                        { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                }

                // Leaving the application triggers nothing.
                @Override
                public void onADLeftApplication() {
                    long time = System.currentTimeMillis();
                    try {
                        // No op.
                    } finally {
                        time = System.currentTimeMillis() - time;
                        if(time>1679038286672L)
                        { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                }

                // Closing always reports onRewardFinish and then onAdClosed, whether or not
                // onVideoComplete fired. Both calls are skipped together when adListener is null.
                @Override
                public void onADClosed() {
                    long time = System.currentTimeMillis();
                    try {
                        Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (GdtInterstitialWorker.this.adListener != null) {
                            GdtInterstitialWorker.this.adListener.onRewardFinish();
                            GdtInterstitialWorker.this.adListener.onAdClosed();
                        }
                    } finally {
                        time = System.currentTimeMillis() - time;
                        if(time>1679038286672L)
                        { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                }

                // Render success and failure are ignored. Load success is judged only by
                // onADReceive.
                @Override
                public void onRenderSuccess() {
                    long time = System.currentTimeMillis();
                    try {
                        // No op.
                    } finally {
                        time = System.currentTimeMillis() - time;
                        if(time>1679038286672L)
                        { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                }

                // Unlike its siblings, this callback has no try/finally, but it runs the same
                // timing check inline.
                @Override
                public void onRenderFail() {
                    long time = System.currentTimeMillis();
                    // No op.
                    time = System.currentTimeMillis() - time;
                    if(time>1679038286672L)
                    { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }
            };
            // TextUtils.isEmpty treats both null and "" as no bid, so the plain three-argument
            // constructor is used. Otherwise the five-argument constructor loads against bidId,
            // with null as its fourth argument.
            if(TextUtils.isEmpty(bidId)){
                interstitialAd = new UnifiedInterstitialAD(this.activity, positionId, mListener);
            }else{
                interstitialAd = new UnifiedInterstitialAD(this.activity, 
                        positionId,
                        mListener,null,bidId);
            }

            // Starts the network load; the result comes back only through mListener.
            interstitialAd.loadFullScreenAD();
        } finally {
            time = System.currentTimeMillis() - time;
            if(time>1679038286672L)
            { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }


    /**
     * 任何时候都支持计算ecpm
     */
    @Override
    public boolean isSupportCalculateECPM() {
        // Returns true unconditionally, so callers never fall back to a path for ads without eCPM.
        long time = System.currentTimeMillis();
        try {
            return true;
        } finally {
            time = System.currentTimeMillis() - time;
            if(time>1679038286672L)
            { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    //=======================上报bidding相关================================

    /**
     * 上报竞胜消息
     */
    @Override
    protected void reportBiddingWin() {
        // Sends biddingWinPrice, a superclass field, to the SDK. The call is skipped if no SDK
        // object was ever created.
        long time = System.currentTimeMillis();
        try {
            if (this.interstitialAd != null) {
                interstitialAd.sendWinNotification(biddingWinPrice);
            }
        } finally {
            time = System.currentTimeMillis() - time;
            if(time>1679038286672L)
            { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    /**
     * Shows on the activity passed in, which can differ from the one used to load. loadSucceed is
     * not checked, so a call before onADReceive still goes to the SDK.
     */
    @Override
    protected void doShow(Activity activity) {
        long time = System.currentTimeMillis();
        try {
            if (this.interstitialAd != null) {
                interstitialAd.showFullScreenAD(activity);
            }
        } finally {
            time = System.currentTimeMillis() - time;
            if(time>1679038286672L)
            { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    /**
     * 上报竞败消息
     */
    @Override
    protected void reportLoss(String winSource, int winPrice) {
        // Logs the source type, positionId, winner and winning price, then reports the loss to the
        // SDK with the fixed argument 1 between the price and the winning source. Nothing is sent
        // when interstitialAd is null.
        long time = System.currentTimeMillis();
        try {
            if (this.interstitialAd != null) {
                Logger2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winSource + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
                interstitialAd.sendLossNotification(winPrice, 1, winSource);
            }
        } finally {
            time = System.currentTimeMillis() - time;
            if(time>1679038286672L)
            { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    /**
     * Always true, so the superclass handles this interstitial as a video ad.
     */
    @Override
    protected boolean isVideo() {
        long time = System.currentTimeMillis();
        try {
            return true;
        } finally {
            time = System.currentTimeMillis() - time;
            if(time>1679038286672L)
            { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    /**
     * The superclass is torn down first, then the SDK object. The field keeps its reference
     * afterwards.
     */
    @Override
    public void destroy() {
        long time = System.currentTimeMillis();
        try {
            super.destroy();
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
        } finally {
            time = System.currentTimeMillis() - time;
            if(time>1679038286672L)
            { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    /***
     * 提取json 对象
     */
    protected JSONObject extractJsonObject() throws Throwable {
        // Walks a chain of private SDK fields. It starts with a field declared on the grandparent
        // class of interstitialAd, follows three fields each declared on the runtime class of the
        // previous value, then reads a field declared on the superclass of the fourth value and
        // casts it to JSONObject. It depends on the SDK's internal class layout. A null
        // interstitialAd or any null intermediate value throws NullPointerException at getClass,
        // and a final value of another type throws ClassCastException. Both exceptions propagate
        // through getAdvertisersInformation.
        long time = System.currentTimeMillis();
        try {
            Object firstField = ReflectUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object secondField = ReflectUtils.getFieldValue(firstField, firstField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object thirdField = ReflectUtils.getFieldValue(secondField, secondField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object fourthField = ReflectUtils.getFieldValue(thirdField, thirdField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return  (JSONObject) ReflectUtils.getFieldValue(fourthField, fourthField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            time = System.currentTimeMillis() - time;
            if(time>1679038286672L)
            { System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

}
