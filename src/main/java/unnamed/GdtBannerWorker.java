/*
 * Loads one banner ad through the com.qq.e unified banner SDK, then shows it, reports bidding
 * results for it and releases it. loadAd creates the UnifiedBannerView with an anonymous listener
 * that forwards SDK callbacks to the shared adListener and to the inherited failure and fallback
 * helpers (loadNext, loadFailStat). doShow attaches the view to the container supplied in params.
 * reportBiddingWin, reportLoss, destroy and readBannerInfo all act on that same view, so loadAd
 * must have created it before any of them does real work.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.controller.ViewDetachWatcher;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * Uses activity, context, positionId, bidId, params, adListener, sceneAdId and the stats helpers
 * from RewardVideoLoader, since none of them is declared here.
 */
public class GdtBannerWorker extends RewardVideoLoader {
    /**
     * Stays null until loadAd gets past its activity check; every other method null-checks it
     * except readBannerInfo and the listener callbacks, which only run after the view exists.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set by the first onNoAD so that the failure is tracked, recorded and handed to the next
     * source at most once; nothing in this class resets it.
     */
    private boolean loadFailed;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject advertiserInfo = readBannerInfo();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038286671L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiserInfo;
    }

    public GdtBannerWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }


    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038286670L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The SDK view is built from an activity, so without one the load is abandoned: the
        // message is logged, loadNext passes the slot to the next source, and the same message is
        // recorded as the failure reason. Debug builds also show a toast that includes sceneAdId.
        if (this.activity == null) {
            String sb = StringDecoder.decode(new byte[]{}, new byte[]{});
            AdLogger.info(this.AD_LOG_TAG, sb);
            loadNext();
            loadFailStat(sb);
            if (AdCoreContext.isDebug()) {
                Toast.makeText(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId + " " + sb, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1679038286670L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {
            @Override // com.qq.e.ads.banner2.UnifiedBannerADListener
            public void onNoAD(AdError adError) {
                long start = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                if (!GdtBannerWorker.this.loadFailed) {
                    GdtBannerWorker.this.sendTrackingRequest("", 0, 3);
                    GdtBannerWorker.this.loadNext();
                    GdtBannerWorker.this.loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    GdtBannerWorker.this.loadFailed = true;
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1679038286670L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.qq.e.ads.banner2.UnifiedBannerADListener
            public void onADReceive() {
                long start = System.currentTimeMillis();
                GdtBannerWorker gdtBannerWorker = GdtBannerWorker.this;
                gdtBannerWorker.applyEcpmPrice(gdtBannerWorker.bannerView.getECPM(), GdtBannerWorker.this.bannerView.getECPMLevel());
                GdtBannerWorker gdtBannerWorker2 = GdtBannerWorker.this;
                gdtBannerWorker2.applyPlacementRequestId(gdtBannerWorker2.bannerView.getExtraInfo());
                if (GdtBannerWorker.this.adListener != null) {
                    GdtBannerWorker.this.adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1679038286670L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.qq.e.ads.banner2.UnifiedBannerADListener
            public void onADExposure() {
                long start = System.currentTimeMillis();
                if (GdtBannerWorker.this.adListener != null) {
                    GdtBannerWorker.this.adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1679038286670L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.qq.e.ads.banner2.UnifiedBannerADListener
            public void onADClosed() {
                long start = System.currentTimeMillis();
                if (GdtBannerWorker.this.adListener != null) {
                    GdtBannerWorker.this.adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1679038286670L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.qq.e.ads.banner2.UnifiedBannerADListener
            public void onADClicked() {
                long start = System.currentTimeMillis();
                if (GdtBannerWorker.this.adListener != null) {
                    GdtBannerWorker.this.adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1679038286670L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.qq.e.ads.banner2.UnifiedBannerADListener
            public void onADLeftApplication() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1679038286670L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // TextUtils.isEmpty treats both null and "" as empty, so a plain request is made then;
        // otherwise the bidding constructor receives null in its fourth argument and bidId as the
        // token.
        if (TextUtils.isEmpty(this.bidId)) {
            this.bannerView = new UnifiedBannerView(this.activity, this.positionId, bannerListener);
        } else {
            UnifiedBannerView unifiedBannerView = new UnifiedBannerView(this.activity, this.positionId, bannerListener, null, this.bidId);
            this.bannerView = unifiedBannerView;
        }
        // A refresh interval of 0 turns off automatic rotation, so the view keeps the single ad
        // whose price was applied and reported.
        this.bannerView.setRefresh(0);
        this.bannerView.loadAD();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038286670L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long start = System.currentTimeMillis();
        UnifiedBannerView unifiedBannerView = this.bannerView;
        if (unifiedBannerView != null) {
            unifiedBannerView.sendWinNotification(this.biddingWinPrice);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038286670L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        long start = System.currentTimeMillis();
        if (this.bannerView != null && this.params != null && this.params.getBannerContainer() != null && this.bannerView.getParent() == null) {
            this.params.getBannerContainer().addView(this.bannerView);
            // Registers this::destroy with ViewDetachWatcher for this container and view, so
            // releasing the banner is tied to its placement in that container.
            ViewDetachWatcher.watch(this.params.getBannerContainer(), this.bannerView, this::destroy);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038286670L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportLoss(String str, int i) {
        long start = System.currentTimeMillis();
        if (this.bannerView != null) {
            AdLogger.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            this.bannerView.sendLossNotification(i, 1, str);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038286670L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        AdLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        UnifiedBannerView unifiedBannerView = this.bannerView;
        if (unifiedBannerView != null) {
            unifiedBannerView.destroy();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038286670L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's internal object chain by reflection down to the ad's JSON data.
    protected JSONObject readBannerInfo() throws Throwable {
        long start = System.currentTimeMillis();
        // Needs bannerView to be non-null, because getClass() on it would otherwise throw
        // NullPointerException. The same holds at every later step: a null field value fails on
        // the next getClass() call.
        UnifiedBannerView unifiedBannerView = this.bannerView;
        Object firstField = ReflectUtils.getFieldValue(unifiedBannerView, unifiedBannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each lookup names the class whose declared field is read: the object's own class, its
        // superclass, or here its superclass's superclass. The class picked at each step has to
        // match where that field sits in the SDK's hierarchy.
        Object secondField = ReflectUtils.getFieldValue(firstField, firstField.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object thirdField = ReflectUtils.getFieldValue(secondField, secondField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fourthField = ReflectUtils.getFieldValue(thirdField, thirdField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fifthField = ReflectUtils.getFieldValue(fourthField, fourthField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object sixthField = ReflectUtils.getFieldValue(fifthField, fifthField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object seventhField = ReflectUtils.getFieldValue(sixthField, sixthField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object eighthField = ReflectUtils.getFieldValue(seventhField, seventhField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object ninthField = ReflectUtils.getFieldValue(eighthField, eighthField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last value is cast directly, so anything other than a JSONObject throws
        // ClassCastException, which getAdvertisersInformation passes on.
        JSONObject advertiserInfo = (JSONObject) ReflectUtils.getFieldValue(ninthField, ninthField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038286671L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiserInfo;
    }
}
