/*
 * Adapts the com.qq.e reward video SDK to the RewardVideoLoader base class, so that SDK events
 * become calls on the shared adListener and base-class bookkeeping. loadAd builds the SDK ad
 * object with an anonymous listener and starts the request. A first successful load records price
 * and request id and marks the loader loaded. Errors are split into load failures, which hand off
 * to loadNext, and show failures, depending on whether a load was already seen. doShow, isShow,
 * the bidding win/loss reports and the reflective advertiser-info read all act on the single
 * rewardVideoAd created by loadAd, so loadAd must run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

public class GdtRewardVideoAd2 extends RewardVideoLoader {

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long j;
        j = System.currentTimeMillis();

        JSONObject jSONObject = getRawAdInfo();

        long duration = System.currentTimeMillis() - j;
        if (duration > 1679038286676L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * Created in loadAD and never cleared afterwards. Until then it is null: reportLoss,
     * reportBiddingWin, isShow and doShow check for that, but getRawAdInfo does not.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set on the first onADLoad and never reset. It makes later onADLoad calls no-ops and decides
     * whether onError counts as a load failure or a show failure, so each instance supports one
     * load.
     */
    private boolean loadCallbackDone = false;
    /**
     * Set by doShow just before showAD, so isShow reports true even before the SDK's own hasShown
     * flag changes, and a second doShow is refused.
     */
    private boolean showRequested = false;

    public GdtRewardVideoAd2(Context context, AdSource source,
                             PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener,
                             AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);

    }

    @Override
    protected void reportLoss(String winId, int secondPrice) {
        long j = System.currentTimeMillis();

        if (rewardVideoAd != null) {
            AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winId + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondPrice);
            rewardVideoAd.sendLossNotification(secondPrice, 1, winId);
        }

        long duration = System.currentTimeMillis() - j;
        if (duration > 1679038286676L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long j = System.currentTimeMillis();

        // The SDK invokes these callbacks; each one logs and then forwards to adListener when it
        // is set, so a missing listener silently drops the event.
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                long j = System.currentTimeMillis();

                AdLogger.debug(AD_LOG_TAG, GdtRewardVideoAd2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Guards against repeated load callbacks: only the first one records price and
                // notifies onAdLoaded.
                if(loadCallbackDone) {

                    long duration = System.currentTimeMillis() - j;
                    if (duration > 1679038286675L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                loadCallbackDone = true;
                // Price, level and request id are applied before loadSucceed and onAdLoaded, so a
                // listener reacting to the load already sees them. rewardVideoAd is assigned
                // before loadAD is called, so this read is never on an unassigned field.
                applyEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                applyPlacementRequestId(rewardVideoAd.getExtraInfo());
                loadSucceed = true;
                if(adListener != null){
                    adListener.onAdLoaded();
                }

                long duration = System.currentTimeMillis() - j;
                if (duration > 1679038286675L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long j = System.currentTimeMillis();

                AdLogger.debug(AD_LOG_TAG, GdtRewardVideoAd2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                long duration = System.currentTimeMillis() - j;
                if (duration > 1679038286675L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADShow() {
                long j = System.currentTimeMillis();

                AdLogger.debug(AD_LOG_TAG, GdtRewardVideoAd2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                if(adListener != null){
                    adListener.onAdShowed();
                }

                long duration = System.currentTimeMillis() - j;
                if (duration > 1679038286675L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExpose() {
                long j = System.currentTimeMillis();

                AdLogger.debug(AD_LOG_TAG, GdtRewardVideoAd2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                long duration = System.currentTimeMillis() - j;
                if (duration > 1679038286675L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long j = System.currentTimeMillis();

                AdLogger.debug(AD_LOG_TAG, GdtRewardVideoAd2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // One entry of the SDK reward map is read only for the following log line; the
                // listener is told of success regardless of its value.
                Object obj = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));

                AdLogger.debug(AD_LOG_TAG, GdtRewardVideoAd2.this.toString() + obj);

                // Called once per SDK reward callback, with no guard against duplicates.
                if(adListener != null)
                    adListener.onStimulateSuccess();

                long duration = System.currentTimeMillis() - j;
                if (duration > 1679038286675L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClick() {
                long j = System.currentTimeMillis();

                AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long duration = System.currentTimeMillis() - j;
                if (duration > 1679038286675L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoComplete() {
                long j = System.currentTimeMillis();

                AdLogger.debug(AD_LOG_TAG, GdtRewardVideoAd2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }

                long duration = System.currentTimeMillis() - j;
                if (duration > 1679038286675L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClose() {
                long j = System.currentTimeMillis();

                AdLogger.debug(AD_LOG_TAG, GdtRewardVideoAd2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // On close the listener always hears onRewardFinish first and onAdClosed
                    // second.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

                long duration = System.currentTimeMillis() - j;
                if (duration > 1679038286675L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(AdError adError) {
                long j = System.currentTimeMillis();

                // Fallback code and message for a null error; with a null error the callback only
                // logs and notifies nothing.
                int code = 500;
                String msg = "";
                if(adError != null){
                    code = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                }

                AdLogger.debug(AD_LOG_TAG, GdtRewardVideoAd2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? adError.getErrorMsg() : ""));

                if (adError != null) {
                    // An error after a successful load is a show failure, otherwise the load failed
                    if (loadCallbackDone) {
                        showFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        notifyShowFailed(code, msg);
                    } else {
                        // Before a load: a tracking request is sent, the load-fail statistic is
                        // recorded as error code plus message, and loadNext hands off so the
                        // listener gets no load callback from this source.
                        sendTrackingRequest("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        loadNext();
                    }
                }

                long duration = System.currentTimeMillis() - j;
                if (duration > 1679038286675L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // Built from the application context, the position id and the bid id. The field is
        // assigned before loadAD, so callbacks that read rewardVideoAd find it set.
        rewardVideoAd = createRewardVideoAd(application,
                positionId,
                listener,
                bidId);

        rewardVideoAd.loadAD();

        long duration = System.currentTimeMillis() - j;
        if (duration > 1679038286676L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long currentTimeMillis = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(biddingWinPrice);
        }

        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1679038286676L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long currentTimeMillis = System.currentTimeMillis();

        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1679038286676L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    @Override
    public boolean isShow() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = showRequested;
        if (!z) {
            z = rewardVideoAd != null && rewardVideoAd.hasShown();
        }

        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1679038286676L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();

        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1679038286676L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();

        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1679038286676L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();

        if (showRequested) {
            AdLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                showRequested = true;
                rewardVideoAd.showAD();
            } else {
                AdLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1679038286676L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads four fields in a chain. The first is found on the grandparent class of the SDK ad, the
     * second on the runtime class of the first value, and the last two on the parent class of the
     * previous value. The result depends on the SDK's internal class layout. It throws if
     * rewardVideoAd or any intermediate value is null, and it fails with a ClassCastException if
     * the final field is not a JSONObject.
     */
    protected JSONObject getRawAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();

        // Walks private fields of the SDK objects by reflection to reach the ad's JSON data
        Object fieldValue = ReflectUtils.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue2 = ReflectUtils.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue3 = ReflectUtils.getFieldValue(fieldValue2, fieldValue2.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jSONObject = (JSONObject) ReflectUtils.getFieldValue(fieldValue3, fieldValue3.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1679038286676L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }
}
