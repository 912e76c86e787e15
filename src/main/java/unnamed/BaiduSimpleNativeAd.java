/*
 * Adapts a Baidu mobile ads SDK NativeResponse to the BaseAdPresenter contract for ads without a
 * video view: getAdView always returns null and no Context is kept. Exposure runs from
 * onViewExposed into onViewsExposed, which registers the views with the response; the SDK listener
 * reports impressions through postAdShowed and clicks through postAdClicked. The inherited data
 * field holds the response and is read by every accessor, and the image list is cached in the
 * inherited keys field. Each method also times itself and prints only when the elapsed
 * milliseconds exceed a fixed large threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduSimpleNativeAd extends BaseAdPresenter<NativeResponse> {

    public BaiduSimpleNativeAd(NativeResponse nativeResponse, IAdListener adListener) {
        super(nativeResponse, adListener);
    }

    /**
     * Looks up a method with a decoded name and a (ViewGroup, List) signature declared directly on
     * BaseAdPresenter. Only when that lookup throws NoSuchMethodException does it wrap adView in a
     * one-item list and hand it to onViewsExposed; otherwise nothing is registered here.
     */
    @Override
    protected void onViewExposed(ViewGroup parent, View adView) {

        long startTime = System.currentTimeMillis();
        // falls back to the list variant when the base class does not declare the looked-up method
        boolean isImplement = false;
        try {
            BaseAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            isImplement = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if(!isImplement){
            Logger2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(adView);
            onViewsExposed(parent, views);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // The decoded suffix is printed only when the elapsed time exceeds this constant, as in
        // every method here.
        if(elapsed > 1679038285514L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Registers the views with the response for exposure and click tracking, and is skipped when
     * data is null or adViews is null or empty. The same list serves as both view lists passed to
     * registerViewForInteraction.
     */
    @Override
    protected void onViewsExposed(ViewGroup parent, List<View> adViews) {

        // adView starts as the given parent and changes only when parent is null; its final value
        // is the view recorded on impression.
        View adView = parent;
        long startTime = System.currentTimeMillis();
        if(data != null && adViews != null && adViews.size() > 0){
            // A missing parent is taken from the first view: the view itself if it is a ViewGroup,
            // else its current parent. Example: an ImageView inside a FrameLayout yields that
            // FrameLayout for both. A detached non-group view leaves both null.
            if(parent == null){
                View v = adViews.get(0);
                if(v instanceof ViewGroup){
                    parent = (ViewGroup) v;
                    adView = parent;
                }else if(v.getParent() != null){
                    parent = (ViewGroup) v.getParent();
                    adView = parent;
                }else{
                    parent = null;
                    adView = null;
                }
            }
            // Final copy so the anonymous listener can capture it.
            final View impressionView = adView;
            data.registerViewForInteraction(parent, adViews, adViews, new NativeResponse.AdInteractionListener() {

                // Records the impression on the resolved view, then notifies the base class
                // through postAdShowed.
                @Override
                public void onADExposed() {
                    long startTime = System.currentTimeMillis();
                    Logger2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.recordImpression(impressionView);
                    postAdShowed();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1679038285513L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Failures are not forwarded, and the error code i is ignored.
                @Override
                public void onADExposureFailed(int i) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1679038285513L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Status changes are ignored apart from timing.
                @Override
                public void onADStatusChanged() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1679038285513L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Logs the click and forwards it through postAdClicked.
                @Override
                public void onAdClick() {
                    long startTime = System.currentTimeMillis();
                    Logger2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    postAdClicked();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1679038285513L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Union clicks are neither logged nor forwarded.
                @Override
                public void onAdUnionClick() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1679038285513L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1679038285514L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does no work apart from timing.
     */
    @Override
    public void render() {

        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1679038285514L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the int resource id of the bundled logo mipmap.
     */
    @Override
    public int getAdType() {

        long startTime = System.currentTimeMillis();
        int logo = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1679038285514L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logo;
    }

    /**
     * Returns the response's logo URL, without the logging the video-capable presenter does.
     */
    @Override
    public String getPosId() {

        long startTime = System.currentTimeMillis();
        String modId = data.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1679038285514L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return modId;
    }

    @Override
    public String getTitle() {

        long startTime = System.currentTimeMillis();
        String result = data.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1679038285514L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public String getDesc() {

        long startTime = System.currentTimeMillis();
        String result = data.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1679038285514L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public String getIconUrl() {

        long startTime = System.currentTimeMillis();
        String result = data.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1679038285514L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Fills the inherited keys field on first call and returns that same list afterward, so caller
     * changes persist. A non-empty single image URL is used alone; otherwise every multi-picture
     * URL is copied. Example: no single URL and two multi-pictures give a two-item list. With
     * neither, the list stays empty.
     */
    @Override
    public List<String> getImageUrls() {

        long startTime = System.currentTimeMillis();
        if(keys == null){
            keys = new ArrayList<>();
            if(!TextUtils.isEmpty(data.getImageUrl())){
                keys.add(data.getImageUrl());
            }else if(data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0){
                keys.addAll(data.getMultiPicUrls());
            }
        }
        List<String> result = keys;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1679038285514L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Uses the download label when isValid is true, otherwise the detail label, read through
     * AdCoreContext resources.
     */
    @Override
    public String getButtonText() {

        long startTime = System.currentTimeMillis();
        String text = isValid() ? AdCoreContext.getContext().getResources().getString(R.string.baidu_ad_btn_ad_download) : AdCoreContext.getContext().getResources().getString(R.string.baidu_ad_btn_ad_detail);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1679038285514L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return text;
    }

    /**
     * True only when the response's action type equals 2.
     */
    @Override
    public boolean isValid() {

        long startTime = System.currentTimeMillis();
        boolean modId = data.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1679038285514L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return modId;
    }

    /**
     * Returns the response's brand name.
     */
    @Override
    public String getDeepLink() {

        long startTime = System.currentTimeMillis();
        String result = data.getBrandName();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1679038285514L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Returns a decoded constant independent of the response.
     */
    @Override
    public String getLandingUrl() {

        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1679038285514L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    /**
     * Always returns null; this presenter supplies no ad view of its own.
     */
    @Override
    public View getAdView() {

        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1679038285514L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
