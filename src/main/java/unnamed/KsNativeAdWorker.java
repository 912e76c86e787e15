/*
 * Loads one native ad from the Kuaishou SDK, wraps it for the shared loader base class, and
 * reports the outcome through the listener and the fail statistics. startLoad passes
 * requestBidToken to runWhenSdkReady. The SDK callback then either stores the first ad and calls
 * onAdLoaded, or falls through to loadNext. kuaishouAd is set only in that callback, so doShow and
 * getAdvertisersInformation rely on a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWorker extends KsBaseAdLoader {

    /**
     * Stays null until onNativeAdLoad gets a usable ad. Before that, getAdvertisersInformation
     * throws a NullPointerException at kuaishouAd.getClass().
     */
    private KsNativeAd kuaishouAd;

    public KsNativeAdWorker(Context ctx, AdSource sourceConfigBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String mAdLogTag) {
        super(ctx, sourceConfigBean, positionConfigItem, adListener, adWorkerParams, mAdLogTag);
    }

    @Override
    protected void startLoad() {
        long a = System.currentTimeMillis();
        // The request is handed over as a callback, so it runs whenever runWhenSdkReady invokes
        // it, not necessarily before startLoad returns.
        runWhenSdkReady(this::requestBidToken);
        long b = System.currentTimeMillis();
        if (b - a > 1679038284544L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if (b - a > 1679038284544L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    private void requestBidToken() {
        long a = System.currentTimeMillis();
        KsScene scene = createSceneBuilder().build();
        // This call only starts the request; the result arrives later in exactly one of the two
        // listener methods below.
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long a = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // loadNext runs before the failure is recorded. The stat text joins the SDK error
                // code and message around a decoded string.
                loadNext();
                loadFailStat(String.valueOf(i) + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long b = System.currentTimeMillis();
                if (b - a > 1679038284543L) {
                    System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(final List<KsNativeAd> list) {
                long a = System.currentTimeMillis();
                // A null list, an empty list or a null first element all take the failure path,
                // like onError but without an SDK error code.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    //获取到了广告
                    KsNativeAdWorker.this.kuaishouAd = list.get(0);
                    // Only the first ad is kept and any others in the list are ignored. The
                    // wrapper also receives adListener.
                    KsNativeAdWorker.this.nativeAdData = new KuaishouAdWrapper(KsNativeAdWorker.this.kuaishouAd, adListener);
                    // adListener may be null, in which case a successful load is silent.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long b = System.currentTimeMillis();
                if (b - a > 1679038284543L) {
                    System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long b = System.currentTimeMillis();
        if (b - a > 1679038284544L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long a = System.currentTimeMillis();
        // The activity argument is not used; showing only renders the native view.
        renderNativeView();
        long b = System.currentTimeMillis();
        if (b - a > 1679038284544L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        //获取广告组信息
        long a = System.currentTimeMillis();
        // Reads a non-public field of the SDK's concrete ad class by reflection. A missing field,
        // an access failure or a non-AdInfo value propagates through throws Throwable.
        Field field = kuaishouAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getDeclaredField can return private fields, but they cannot be read until access checks
        // are turned off.
        field.setAccessible(true);
        AdInfo result = (AdInfo) field.get(kuaishouAd);
        long b = System.currentTimeMillis();
        if (b - a > 1679038284544L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
