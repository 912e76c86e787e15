/*
 * Adapts a Baidu SDK native ad response, held in the inherited data field, to the BaseAdPresenter
 * API. Getters read title, description, icon, images, brand name and action type straight from the
 * response, and getButtonText picks its label from isValid. Exposure goes from onViewExposed into
 * onViewsExposed, which registers the views with the SDK and forwards SDK clicks and impressions
 * to postAdClicked and postAdShowed. getAdView lazily builds one XNativeView bound to the response
 * and caches it in nativeView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd2 extends BaseAdPresenter<NativeResponse> {

    /**
     * Used only to build the XNativeView in getAdView; getButtonText reads its resources through
     * AdCoreContext instead.
     */
    private Context context;
    /**
     * Created on the first getAdView call and returned by every later call, so the view is bound
     * and rendered once per presenter.
     */
    private XNativeView nativeView;

    public BaiduNativeAd2(Context context, NativeResponse adResponse, IAdListener adListener) {
        super(adResponse, adListener);
        this.context = context;

    }

    /**
     * Bridges a single-view exposure to onViewsExposed only when the reflective lookup fails; when
     * the lookup succeeds, this method registers nothing itself.
     */
    @Override
    protected void onViewExposed(ViewGroup container, View view) {
        long timeStart = System.currentTimeMillis();
        boolean supportGroupView = false;
        // Looks up a (ViewGroup, List) method on the base class; if it is missing, the view is registered as a one-element list
        try {
            BaseAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            supportGroupView = true;
        } catch (NoSuchMethodException e) {
            // A missing method is the expected case here: the trace is printed and
            // supportGroupView stays false, so the fallback below runs.
            e.printStackTrace();
        }
        if (!supportGroupView) {
            Logger2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(view);
            onViewsExposed(container, views);
        }
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1679038285514L) {
            System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Registers views only when data is set and the list is non-empty; a null or empty list makes
     * this a no-op.
     */
    @Override
    protected void onViewsExposed(ViewGroup container, List<View> views) {
        long timeStart = System.currentTimeMillis();
        if (data != null && views != null && views.size() > 0) {
            // Without a container, use the first view itself or its parent
            if (container == null) {
                View firstView = views.get(0);
                if (firstView instanceof ViewGroup) {
                    container = (ViewGroup) firstView;
                } else if (firstView.getParent() != null) {
                    // getParent returns a ViewParent, so this cast requires the parent to be a
                    // ViewGroup.
                    container = (ViewGroup) firstView.getParent();
                } else {
                    // With no parent the container stays null and is still passed to the SDK.
                    container = null;
                }
            }
            // Copied to a final local because container is reassigned above and the anonymous
            // listener may capture only effectively final variables.
            ViewGroup finalContainer = container;
            // The same list is passed for both view-list parameters of registerViewForInteraction.
            data.registerViewForInteraction(container, views, views, new NativeResponse.AdInteractionListener() {
                // Logs, then reports the SDK click through postAdClicked.
                @Override
                public void onAdClick() {
                    long timeStart = System.currentTimeMillis();
                    Logger2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduNativeAd2.this.postAdClicked();
                    long timeEnd = System.currentTimeMillis();
                    if (timeEnd - timeStart > 1679038285514L) {
                        System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The impression is recorded against finalContainer, which is null when no
                // container could be resolved, and only then is postAdShowed called.
                @Override
                public void onADExposed() {
                    long timeStart = System.currentTimeMillis();
                    Logger2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.recordImpression(finalContainer);
                    BaiduNativeAd2.this.postAdShowed();
                    long timeEnd = System.currentTimeMillis();
                    if (timeEnd - timeStart > 1679038285514L) {
                        System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Exposure failures, status changes and union clicks are received but not
                // forwarded, and reason is ignored.
                @Override
                public void onADExposureFailed(int reason) {
                    long timeStart = System.currentTimeMillis();
                    long timeEnd = System.currentTimeMillis();
                    if (timeEnd - timeStart > 1679038285514L) {
                        System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long timeStart = System.currentTimeMillis();
                    long timeEnd = System.currentTimeMillis();
                    if (timeEnd - timeStart > 1679038285514L) {
                        System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long timeStart = System.currentTimeMillis();
                    long timeEnd = System.currentTimeMillis();
                    if (timeEnd - timeStart > 1679038285514L) {
                        System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1679038285514L) {
            System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Performs no rendering; the native view is built and rendered in getAdView.
     */
    @Override
    public void render() {
        long timeStart = System.currentTimeMillis();
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1679038285514L) {
            System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the Baidu logo mipmap resource id, a fixed value not read from the response.
     */
    @Override
    public int getAdType() {
        long timeStart = System.currentTimeMillis();
        int logoResId = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1679038285514L) {
            System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoResId;
    }

    /**
     * Returns the Baidu logo URL supplied by the response.
     */
    @Override
    public String getPosId() {
        long timeStart = System.currentTimeMillis();
        String  logoUrl = data.getBaiduLogoUrl();
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1679038285514L) {
            System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoUrl;
    }

    @Override
    public String getTitle() {
        long timeStart = System.currentTimeMillis();
        String  title = data.getTitle();
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1679038285514L) {
            System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDesc() {
        long timeStart = System.currentTimeMillis();
        String  desc = data.getDesc();
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1679038285514L) {
            System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        long timeStart = System.currentTimeMillis();
        String  iconUrl = data.getIconUrl();
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1679038285514L) {
            System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    /**
     * Builds the list once and caches it in the inherited keys field. A non-empty single image URL
     * wins; only when it is empty are the multi-picture URLs copied. For example, imageUrl "a"
     * with multi URLs [b, c] yields [a], while an empty imageUrl yields [b, c]. When neither
     * exists the cached list stays empty, and later calls return it without reading data again.
     */
    @Override
    public List<String> getImageUrls() {
        long timeStart = System.currentTimeMillis();
        if (keys == null) {
            keys = new ArrayList<>();
            if (!TextUtils.isEmpty( data.getImageUrl())) {
                keys.add( data.getImageUrl());
            } else if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                keys.addAll( data.getMultiPicUrls());
            }
        }
        List<String> timeEnd = keys;
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - timeStart > 1679038285514L) {
            System.out.println(currentTimeMillis - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timeEnd;
    }

    @Override
    public String getButtonText() {
        long timeStart = System.currentTimeMillis();
        // Action type 2, as tested by isValid, selects the download label; any other type selects
        // the detail label.
        int resId = isValid() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        // Resources come from AdCoreContext, not from the constructor context.
        String s = AdCoreContext.getContext().getResources().getString(resId);
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1679038285514L) {
            System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * True only when the response's action type equals 2; getButtonText relies on this for its
     * label.
     */
    @Override
    public boolean isValid() {
        long timeStart = System.currentTimeMillis();
        boolean isDownload = data.getAdActionType() == 2;
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1679038285514L) {
            System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isDownload;
    }

    /**
     * Returns the brand name of the response.
     */
    @Override
    public String getDeepLink() {
        long timeStart = System.currentTimeMillis();
        String brandName = data.getBrandName();
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1679038285514L) {
            System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    /**
     * Returns a fixed decoded string; nothing is read from the response.
     */
    @Override
    public String getLandingUrl() {
        long timeStart = System.currentTimeMillis();
        String landingUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1679038285514L) {
            System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return landingUrl;
    }

    /**
     * The first call creates the view with the constructor context, shows a 1 dp gray progress bar
     * on a black background, binds the response with setNativeItem and then calls render. Later
     * calls skip all of this and return the cached nativeView.
     */
    @Override
    public View getAdView() {
        long timeStart = System.currentTimeMillis();
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(data);
            nativeView.render();
        }
        XNativeView timeEnd = nativeView;
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - timeStart > 1679038285514L) {
            System.out.println(currentTimeMillis - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timeEnd;
    }
}
