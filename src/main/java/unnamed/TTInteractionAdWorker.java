/*
 * Bidding-capable interstitial worker on the TTAdSdk ad manager, where loading and showing are
 * separate steps. getBidToken asks the SDK for a bidding token for a slot from buildAdSlot, the
 * same builder loadAd passes to loadInteractionAd. A successful load stores the ad and a listener
 * that forwards click, show and dismiss events to adListener. doShow later reattaches that
 * listener and displays the ad, so it does nothing until a load has succeeded. A failed load moves
 * on to the next source and records the failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/*
 * load和show分离
 */
public class TTInteractionAdWorker extends BiddingAdLoader {
    /**
     * Set only by the successful load callback; while it is null, doShow shows nothing.
     */
    private TTInteractionAd interactionAd;
    /**
     * Created in the load callback and attached again in doShow right before each show.
     */
    private TTInteractionAd.AdInteractionListener interactionListener;

    public TTInteractionAdWorker(Context ctx, AdSource sceneAdSdk,
                                 PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                    AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, sceneAdSdk, positionConfigItem, adListener, adWorkerParams, requestId);

    }

    @Override
    protected String getBidToken() {
        long visitC_com = System.currentTimeMillis();
        // The slot comes from buildAdSlot, the same builder loadAd uses, so the token and the
        // later request describe the same placement.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long subC_com = System.currentTimeMillis() - visitC_com;
        if (subC_com > 1679038286642L) {
            System.out.println(subC_com + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long visitC_com = System.currentTimeMillis();
        TTAdNative adNativeLoader = createAdNative2();
        long visitC_com2;
        // The request is asynchronous: loadAd returns at once, and the result arrives later in one
        // of the two callbacks below.
        adNativeLoader.loadInteractionAd(buildAdSlot(), new TTAdNative.InteractionAdListener() {

            @Override
            public void onError(int i, String s) {
                long visitC_com2 = System.currentTimeMillis();
                Logger2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId+ StringDecoder.decode(new byte[]{}, new byte[]{}) +i+ StringDecoder.decode(new byte[]{}, new byte[]{}) +s);
                // On failure control passes to the next source first, and then the failure is
                // recorded as the error code and message joined into one string.
                loadNext();
                loadFailStat(i+ StringDecoder.decode(new byte[]{}, new byte[]{}) +s);
                long subC_com2 = System.currentTimeMillis() - visitC_com2;
                if (subC_com2 > 1679038286641L) {
                    System.out.println(subC_com2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                long visitC_com2 = System.currentTimeMillis();
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId);
                interactionAd = ad;
                // Request ids for this worker are taken from the loaded ad's media extra info.
                setRequestIds(interactionAd.getMediaExtraInfo());
                // Download progress of the ad is reported through a listener bound to this worker.
                interactionAd.setDownloadListener(new InstallDownloadListener(TTInteractionAdWorker.this));
                interactionListener = new TTInteractionAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked() {
                        long visitC_com2 = System.currentTimeMillis();
                        Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // adListener may be null, so each forwarded event is guarded and simply
                        // dropped when there is no listener.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long subC_com2 = System.currentTimeMillis() - visitC_com2;
                        if (subC_com2 > 1679038286641L) {
                            System.out.println(subC_com2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long visitC_com2 = System.currentTimeMillis();
                        Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long subC_com2 = System.currentTimeMillis() - visitC_com2;
                        if (subC_com2 > 1679038286641L) {
                            System.out.println(subC_com2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        long visitC_com2 = System.currentTimeMillis();
                        Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long subC_com2 = System.currentTimeMillis() - visitC_com2;
                        if (subC_com2 > 1679038286641L) {
                            System.out.println(subC_com2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached here at load time and again in doShow, so events reach
                // adListener whichever step the SDK uses.
                ad.setAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // onAdLoaded fires only after the ad and listener fields are set, so a show
                    // started from that callback finds them ready.
                    adListener.onAdLoaded();
                }
                long subC_com2 = System.currentTimeMillis() - visitC_com2;
                if (subC_com2 > 1679038286641L) {
                    System.out.println(subC_com2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // This measures only issuing the request, not the time until a callback runs, and prints
        // it only past the fixed threshold.
        visitC_com2 = System.currentTimeMillis() - visitC_com;
        if (visitC_com2 > 1679038286642L) {
            System.out.println(visitC_com2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long visitC_com = System.currentTimeMillis();
        // With no loaded ad or no activity the call returns without showing anything and without
        // notifying adListener.
        if (interactionAd != null && activity != null) {
            interactionAd.setAdInteractionListener(interactionListener);
            interactionAd.showInteractionAd(activity);
        }
        long subC_com = System.currentTimeMillis() - visitC_com;
        if (subC_com > 1679038286642L) {
            System.out.println(subC_com + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
