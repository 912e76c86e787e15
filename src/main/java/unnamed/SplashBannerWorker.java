/*
 * Splash-position variant of the feed ad worker that, when the caller supplies a banner container
 * through the worker params, renders the ad into a BannerContainerView for that container instead
 * of the parent's wrapper. The worker keeps the banner view it created in one field, releases any
 * earlier one before replacing it and again on destroy, and reports its source type as SPLASH.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.BannerContainerView;
import com.telmeno.core.adcore.ad.view.style.IAdView;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashBannerWorker extends ToutiaoFeedAdWorker {
    public SplashBannerWorker(Context ctx, AdSource adsItem, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String sid) {
        super(ctx, adsItem, positionConfig, adListener, params, sid);
    }

    @Override
    protected IAdView wrapperRender(IAdView view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both a null params and a null container fall through to the parent's wrapping below.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container != null) {

            BannerContainerView newBannerView = new BannerContainerView(application, container);
            // Release the previous banner view before overwriting the field so a second render
            // does not leave the first one unreleased.
            if (bannerView != null) {

                bannerView.release();
            }
            bannerView = newBannerView;
            // Elapsed milliseconds since the method began; the print below runs only when this
            // exceeds the fixed threshold.
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679038286648L) {
                System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            // The view passed in is not used on this path; the new container view is returned in
            // its place.
            return newBannerView;
        }
        IAdView wrapped = super.wrapperRender(view);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038286648L) {
            System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return wrapped;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038286648L) {
            System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Parent teardown runs first, then the banner view is released and cleared so a later
        // destroy call skips it.
        super.destroy();
        if (bannerView != null) {

            bannerView.release();
            bannerView = null;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038286648L) {
            System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Set only by wrapperRender when a banner container exists; null before that and after
     * destroy.
     */
    private BannerContainerView bannerView;
}
