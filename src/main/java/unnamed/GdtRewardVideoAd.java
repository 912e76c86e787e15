/*
 * Wraps the SDK's UnifiedInterstitialAD full-screen ad so it works as a RewardVideoLoader. loadAd
 * builds one listener that turns SDK callbacks into adListener calls. On failure that listener
 * calls loadNext and loadFailStat, and on receipt it records price and request id before reporting
 * the load. loadAd then creates the ad, with or without a bid id, applies the mute option and
 * starts the request. doShow, reportBiddingWin, reportLoss and destroy all work on the
 * interstitialAd field, so they have no effect until loadAd has passed its activity check.
 * getAdvertisersInformation returns a JSON object reached by reflection through the ad's internal
 * fields.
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
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtRewardVideoAd extends RewardVideoLoader {
    /**
     * Assigned only in loadAd and read by every later method and by the SDK callbacks. It stays
     * null while no load has got past the activity check, which is why the other methods test it
     * before use. It is assigned before loadFullScreenAD is called, so onADReceive can already
     * read ECPM and extra info from it.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTs_1 = System.currentTimeMillis();
        JSONObject jSONObject = fetchAdInfo();
        long tmpTotal_1 = System.currentTimeMillis() - startTs_1;
        if (tmpTotal_1 > 1679038286674L) {
            System.out.println(tmpTotal_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * Hands every argument unchanged to RewardVideoLoader. No SDK object is created here; that
     * waits for loadAd.
     */
    public GdtRewardVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    @Override
    protected void loadAd() {
        long startTs_1 = System.currentTimeMillis();
        // The SDK ad is constructed with this.activity, so a missing activity ends the load here.
        // loadNext passes the position on to the next source before loadFailStat counts the
        // failure. In debug builds a short toast also shows the scene ad id followed by the same
        // message.
        if (this.activity == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger2.info(this.AD_LOG_TAG, msg);
            this.loadNext();
            this.loadFailStat(msg);
            if (AdCoreContext.isDebug()) {
                Toast toast = Toast.makeText(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId + " " + msg, Toast.LENGTH_SHORT);
                toast.show();
            }
            long tmpTotal_1 = System.currentTimeMillis() - startTs_1;
            if (tmpTotal_1 > 1679038286674L) {
                System.out.println(tmpTotal_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // One listener instance serves the whole life of the ad: the load result, exposure, clicks
        // and closing. Each callback reaches the loader through GdtRewardVideoAd.this.
        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long startTs = System.currentTimeMillis();
                // The tracking request is sent first, then the error message is logged, the next
                // source is tried and the failure is counted. The empty string and the numbers 0
                // and 3 are passed as they stand.
                GdtRewardVideoAd.this.sendTrackingRequest("", 0, 3);
                Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                GdtRewardVideoAd.this.loadNext();
                // The failure statistic is one string: the SDK error code, a fixed text, then the
                // error message.
                GdtRewardVideoAd.this.loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long tmpTotal = System.currentTimeMillis() - startTs;
                if (tmpTotal > 1679038286673L) {
                    System.out.println(tmpTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long startTs = System.currentTimeMillis();
                Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long tmpTotal = System.currentTimeMillis() - startTs;
                if (tmpTotal > 1679038286673L) {
                    System.out.println(tmpTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long startTs = System.currentTimeMillis();
                Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price data is copied from the SDK ad before loadSucceed is set and onAdLoaded
                // fires. That way a listener that compares bids when the load is reported already
                // sees this ad's ECPM and ECPM level.
                GdtRewardVideoAd.this.applyEcpmPrice(GdtRewardVideoAd.this.interstitialAd.getECPM(), GdtRewardVideoAd.this.interstitialAd.getECPMLevel());
                // The SDK's extra info is handed unchanged to applyPlacementRequestId.
                GdtRewardVideoAd.this.applyPlacementRequestId(GdtRewardVideoAd.this.interstitialAd.getExtraInfo());
                // loadSucceed is set only here. A failed load never reaches this line, because
                // failures arrive through onNoAD.
                GdtRewardVideoAd.this.loadSucceed = true;
                if (GdtRewardVideoAd.this.adListener != null) {
                    GdtRewardVideoAd.this.adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive, so video events
                // from a failed load never reach it. All its callbacks except onVideoComplete only
                // log.
                GdtRewardVideoAd.this.interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long startTs = System.currentTimeMillis();
                        Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long tmpTotal = System.currentTimeMillis() - startTs;
                        if (tmpTotal > 1679038286673L) {
                            System.out.println(tmpTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTs = System.currentTimeMillis();
                        Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long tmpTotal = System.currentTimeMillis() - startTs;
                        if (tmpTotal > 1679038286673L) {
                            System.out.println(tmpTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long videoDuration) {
                        long startTs = System.currentTimeMillis();
                        Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + videoDuration);
                        long tmpTotal = System.currentTimeMillis() - startTs;
                        if (tmpTotal > 1679038286673L) {
                            System.out.println(tmpTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long startTs = System.currentTimeMillis();
                        Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long tmpTotal = System.currentTimeMillis() - startTs;
                        if (tmpTotal > 1679038286673L) {
                            System.out.println(tmpTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long startTs = System.currentTimeMillis();
                        Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long tmpTotal = System.currentTimeMillis() - startTs;
                        if (tmpTotal > 1679038286673L) {
                            System.out.println(tmpTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTs = System.currentTimeMillis();
                        Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Reaching the end of the video counts as earning the reward:
                        // onVideoFinish is called, then onStimulateSuccess. Both are skipped when
                        // no adListener is set.
                        if (GdtRewardVideoAd.this.adListener != null) {
                            GdtRewardVideoAd.this.adListener.onVideoFinish();
                            GdtRewardVideoAd.this.adListener.onStimulateSuccess();
                        }
                        long tmpTotal = System.currentTimeMillis() - startTs;
                        if (tmpTotal > 1679038286673L) {
                            System.out.println(tmpTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long startTs = System.currentTimeMillis();
                        StringBuilder append = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String str = "";
                        // A null error leaves the detail empty, so only the prefix is logged.
                        // Otherwise the message and then the code are appended, each after a fixed
                        // text. A video error only logs; it does not call loadNext or any
                        // adListener method.
                        String detail = adError == null ? str : StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode();
                        Logger2.info(null, append.append(detail).toString());
                        long tmpTotal = System.currentTimeMillis() - startTs;
                        if (tmpTotal > 1679038286673L) {
                            System.out.println(tmpTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTs = System.currentTimeMillis();
                        Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long tmpTotal = System.currentTimeMillis() - startTs;
                        if (tmpTotal > 1679038286673L) {
                            System.out.println(tmpTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTs = System.currentTimeMillis();
                        Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long tmpTotal = System.currentTimeMillis() - startTs;
                        if (tmpTotal > 1679038286673L) {
                            System.out.println(tmpTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long tmpTotal = System.currentTimeMillis() - startTs;
                if (tmpTotal > 1679038286673L) {
                    System.out.println(tmpTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTs = System.currentTimeMillis();
                Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long tmpTotal = System.currentTimeMillis() - startTs;
                if (tmpTotal > 1679038286673L) {
                    System.out.println(tmpTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTs = System.currentTimeMillis();
                Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // For the caller, exposure is what marks the ad as shown; onADOpened only logs.
                if (GdtRewardVideoAd.this.adListener != null) {
                    GdtRewardVideoAd.this.adListener.onAdShowed();
                }
                long tmpTotal = System.currentTimeMillis() - startTs;
                if (tmpTotal > 1679038286673L) {
                    System.out.println(tmpTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTs = System.currentTimeMillis();
                Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A click goes to adListener.onAdClicked only when a listener is set. No tracking
                // or statistics call is made here.
                if (GdtRewardVideoAd.this.adListener != null) {
                    GdtRewardVideoAd.this.adListener.onAdClicked();
                }
                long tmpTotal = System.currentTimeMillis() - startTs;
                if (tmpTotal > 1679038286673L) {
                    System.out.println(tmpTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTs = System.currentTimeMillis();
                long tmpTotal = System.currentTimeMillis() - startTs;
                if (tmpTotal > 1679038286673L) {
                    System.out.println(tmpTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTs = System.currentTimeMillis();
                Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtRewardVideoAd.this.adListener != null) {
                    // Closing the ad reports onRewardFinish and then onAdClosed. This happens on
                    // every close, whether or not onVideoComplete ran before it.
                    GdtRewardVideoAd.this.adListener.onRewardFinish();
                    GdtRewardVideoAd.this.adListener.onAdClosed();
                }
                long tmpTotal = System.currentTimeMillis() - startTs;
                if (tmpTotal > 1679038286673L) {
                    System.out.println(tmpTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long startTs = System.currentTimeMillis();
                long tmpTotal = System.currentTimeMillis() - startTs;
                if (tmpTotal > 1679038286673L) {
                    System.out.println(tmpTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long startTs = System.currentTimeMillis();
                long tmpTotal = System.currentTimeMillis() - startTs;
                if (tmpTotal > 1679038286673L) {
                    System.out.println(tmpTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // TextUtils.isEmpty is true for null and for "", and both use the three-argument
        // constructor. Any other bidId uses the five-argument form, with the bid id last and null
        // just before it.
        if (TextUtils.isEmpty(this.bidId)) {
            this.interstitialAd = new UnifiedInterstitialAD(this.activity, this.positionId, unifiedInterstitialADListener);
        } else {
            this.interstitialAd = new UnifiedInterstitialAD(this.activity, this.positionId, unifiedInterstitialADListener, null, this.bidId);
        }
        // The video option is applied after the ad exists and before loadFullScreenAD, so it is in
        // place for this request.
        applyVideoOption();
        // The result comes back later through the listener: onADReceive on success, onNoAD on
        // failure. loadAd itself returns without reporting anything.
        this.interstitialAd.loadFullScreenAD();
        long tmpTotal2 = System.currentTimeMillis() - startTs_1;
        if (tmpTotal2 > 1679038286674L) {
            System.out.println(tmpTotal2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void applyVideoOption() {
        long startTs_1 = System.currentTimeMillis();
        // mutedConfig 0 leaves the SDK's own video defaults untouched. A value of 1 mutes both
        // autoplay and the detail page. Any other value, for example 2, sets both to unmuted.
        // Nothing is applied while interstitialAd is null.
        if (!(this.interstitialAd == null || this.mutedConfig == 0)) {
            boolean z = true;
            if (this.mutedConfig != 1) {
                z = false;
            }
            VideoOption build = new VideoOption.Builder().setAutoPlayMuted(z).setDetailPageMuted(z).build();
            this.interstitialAd.setVideoOption(build);
        }
        long tmpTotal_1 = System.currentTimeMillis() - startTs_1;
        if (tmpTotal_1 > 1679038286674L) {
            System.out.println(tmpTotal_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTs_1 = System.currentTimeMillis();
        long tmpTotal_1 = System.currentTimeMillis() - startTs_1;
        if (tmpTotal_1 > 1679038286674L) {
            System.out.println(tmpTotal_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        long startTs_1 = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            this.interstitialAd.sendWinNotification(this.biddingWinPrice);
        }
        long tmpTotal_1 = System.currentTimeMillis() - startTs_1;
        if (tmpTotal_1 > 1679038286674L) {
            System.out.println(tmpTotal_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTs_1 = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            this.interstitialAd.showFullScreenAD(activity);
        }
        long tmpTotal_1 = System.currentTimeMillis() - startTs_1;
        if (tmpTotal_1 > 1679038286674L) {
            System.out.println(tmpTotal_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportLoss(String str, int i) {
        long startTs_1 = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            Logger2.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            this.interstitialAd.sendLossNotification(i, 1, str);
        }
        long tmpTotal_1 = System.currentTimeMillis() - startTs_1;
        if (tmpTotal_1 > 1679038286674L) {
            System.out.println(tmpTotal_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long startTs_1 = System.currentTimeMillis();
        long tmpTotal_1 = System.currentTimeMillis() - startTs_1;
        if (tmpTotal_1 > 1679038286674L) {
            System.out.println(tmpTotal_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        long startTs_1 = System.currentTimeMillis();
        super.destroy();
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        long tmpTotal_1 = System.currentTimeMillis() - startTs_1;
        if (tmpTotal_1 > 1679038286674L) {
            System.out.println(tmpTotal_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTs_1 = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long tmpTotal_1 = System.currentTimeMillis() - startTs_1;
        if (tmpTotal_1 > 1679038286674L) {
            System.out.println(tmpTotal_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    // Walks the SDK's internal objects by reflection down to the ad's JSON data.
    protected JSONObject fetchAdInfo() throws Throwable {
        long startTs_1 = System.currentTimeMillis();
        // Each step reads one named field. The first is read from the class two levels above the
        // ad's runtime class. The next three are read from each value's own runtime class, and the
        // last from the superclass of the fourth value, where the result is cast to JSONObject. If
        // any step yields null, the next getClass call throws a NullPointerException. A value of
        // another type throws ClassCastException. Both leave through the throws clause.
        UnifiedInterstitialAD ad = this.interstitialAd;
        Object fieldValue = ReflectUtils.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue2 = ReflectUtils.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue3 = ReflectUtils.getFieldValue(fieldValue2, fieldValue2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue4 = ReflectUtils.getFieldValue(fieldValue3, fieldValue3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jSONObject = (JSONObject) ReflectUtils.getFieldValue(fieldValue4, fieldValue4.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long tmpTotal_1 = System.currentTimeMillis() - startTs_1;
        if (tmpTotal_1 > 1679038286674L) {
            System.out.println(tmpTotal_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Whatever object the last field holds is returned as it is, so the caller sees the SDK's
        // own JSONObject.
        return jSONObject;
    }
}
