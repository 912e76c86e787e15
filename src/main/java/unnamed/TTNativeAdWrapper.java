/*
 * Adapts a self-render native ad object to the shared presenter base. It hands out the ad's title,
 * description and button text. Once views are registered, it turns the ad SDK's click and show
 * callbacks into the base class's click and show posts. Icon, images, links and view come back
 * empty or null, and render does nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/** The presenter of a Pangle (CSJ) self-render ad (native, feed or draw feed), as the Kuaishou and GDT ones are. */
public class TTNativeAdWrapper extends BaseAdPresenter<TTNativeAd> {

    public TTNativeAdWrapper(TTNativeAd ad, IAdListener listener, AdLoader loader) {
        super(ad, listener);
    }

    @Override
    protected void onViewsExposed(ViewGroup adContainer, List<View> clickViews) {
        // With no ad, or no click view, nothing is registered, so this call leaves click and show
        // reporting off.
        if (data == null || clickViews == null || clickViews.isEmpty()) {
            return;
        }
        // The SDK watches the container for the impression and the click views for taps. Each
        // callback is passed on through postAdClicked or postAdShowed.
        data.registerViewForInteraction(adContainer, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                postAdClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                postAdShowed();
            }
        });
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getTitle() {
        // Assumes data is set; isValid tells whether it is.
        return data.getTitle();
    }

    @Override
    public String getDesc() {
        return data.getDescription();
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        return new ArrayList<>();
    }

    @Override
    public String getButtonText() {
        return data.getButtonText();
    }

    @Override
    public void render() {
    }

    @Override
    public boolean isValid() {
        return data != null;
    }

    @Override
    public String getDeepLink() {
        return null;
    }

    @Override
    public String getLandingUrl() {
        return null;
    }

    @Override
    public View getAdView() {
        return null;
    }
}
