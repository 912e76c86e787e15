/*
 * Adapts a KsNativeAd to the BaseAdPresenter contract, mapping title, description, icon, images,
 * button text and validity onto the native ad's own getters. Exposure flows through
 * onViewsExposed, which registers the views with the ad's registerViewForInteraction and turns the
 * SDK's click and show callbacks into postAdClicked and postAdShowed. onViewExposed uses
 * reflection to decide whether to route a single view into that path itself. getImageUrls caches
 * its result in the inherited keys field, and getAdView builds a muted video view from the context
 * held by AdCoreContext. Each method prints its elapsed time only above a fixed threshold.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KuaishouAdWrapper extends BaseAdPresenter<KsNativeAd> {

    public KuaishouAdWrapper(KsNativeAd ad, IAdListener listener) {
        super(ad, listener);
    }

    @Override
    protected void onViewExposed(ViewGroup adContainerView, View view) {
        long startTime = System.currentTimeMillis();
        // Set to true only when the reflective lookup below finds the method; the catch leaves it
        // false.
        boolean containsMethod = false;
        // Register the single view here only when the base class lacks the looked-up method
        try {
            // getDeclaredMethod searches only methods declared on BaseAdPresenter itself, with
            // parameters ViewGroup and List, and not inherited ones. A miss raises
            // NoSuchMethodException, whose stack trace is printed and then ignored.
            BaseAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}), ViewGroup.class, List.class);
            containsMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // When the lookup fails, the view is wrapped into a one-element list and onViewsExposed is
        // called directly, so registration still happens; when the lookup succeeds nothing is
        // registered here.
        if (!containsMethod) {
            AdLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> viewList = new ArrayList<>();
            viewList.add(view);
            this.onViewsExposed(adContainerView, viewList);
        }

        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284534L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onViewsExposed(ViewGroup adContainerView, List<View> viewList) {
        long startTime = System.currentTimeMillis();

        // Registration is skipped when there is no data, a null list or an empty list, so get(0)
        // below never sees an empty list.
        if (data != null && viewList != null && viewList.size() > 0) {
            // A missing container is derived from the first view: the view itself if it is a
            // ViewGroup, otherwise its parent, otherwise null, which is then passed to the SDK as
            // it is. Example: a lone TextView inside a FrameLayout yields that FrameLayout.
            if (adContainerView == null) {
                View view = viewList.get(0);
                if (view instanceof ViewGroup) {
                    adContainerView = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    adContainerView = (ViewGroup) view.getParent();
                } else {
                    adContainerView = null;
                }
            }
            // The anonymous listener is handed to the SDK, which calls it later, so clicks and
            // shows reach the base class's post methods from those callbacks and not from this
            // method.
            data.registerViewForInteraction(adContainerView, viewList, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long startTime = System.currentTimeMillis();
                    postAdClicked();
                    long realTime = System.currentTimeMillis() - startTime;
                    if (realTime > 1679038284534L) {
                        System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long startTime = System.currentTimeMillis();
                    postAdShowed();
                    long realTime = System.currentTimeMillis() - startTime;
                    if (realTime > 1679038284534L) {
                        System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long startTime = System.currentTimeMillis();
                    long realTime = System.currentTimeMillis() - startTime;
                    if (realTime > 1679038284534L) {
                        System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long startTime = System.currentTimeMillis();
                    long realTime = System.currentTimeMillis() - startTime;
                    if (realTime > 1679038284534L) {
                        System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long startTime = System.currentTimeMillis();
                    long realTime = System.currentTimeMillis() - startTime;
                    if (realTime > 1679038284534L) {
                        System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284534L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void render() {
        long startTime = System.currentTimeMillis();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284534L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdType() {
        long startTime = System.currentTimeMillis();
        // The ad type is a drawable resource id for this SDK's ad tag, not a small enumerated
        // code.
        int returnData = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284534L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        // The app name from the ad is used as the title.
        String returnData = data.getAppName();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284534L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public String getDesc() {
        long startTime = System.currentTimeMillis();
        String returnData = data.getAdDescription();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284534L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String returnData = data.getAppIconUrl();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284534L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // The list is built only on the first call and stored in keys, so later calls return that
        // same list even if the ad's images change. With a null image list an empty list is
        // cached. Example: two KsImage entries give a two-URL list, with each URL added as
        // returned, null included.
        if (keys == null) {
            keys = new ArrayList<>();
            List<KsImage> images = data.getImageList();
            if (images != null) {
                for (KsImage image : images) {
                    keys.add(image.getImageUrl());
                }
            }
        }
        List<String> returnData = keys;
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284534L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String buttonStr = data.getActionDescription();
        if (TextUtils.isEmpty(buttonStr)) {
            // A null or empty action description falls back to a decoded default label.
            buttonStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284534L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonStr;
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        // Only interaction type 1 counts as valid; any other value from the ad gives false.
        boolean returnData = data.getInteractionType() == 1;
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284534L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public String getDeepLink() {
        long startTime = System.currentTimeMillis();
        // The ad source string is returned as the deep link.
        String returnData = data.getAdSource();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284534L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public String getLandingUrl() {
        long startTime = System.currentTimeMillis();
        // The landing URL is a decoded constant and does not depend on the ad data.
        String returnData = StringDecoder.decode(new byte[]{}, new byte[]{});
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284535L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // A new config and a new video view are created on each call with sound turned off, so
        // repeated calls yield distinct views.
        KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
        videoPlayConfig.setVideoSoundEnable(false);
        View view = data.getVideoView(AdCoreContext.getContext(), videoPlayConfig);
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284535L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns the underlying KsNativeAd and posts no click event, giving callers direct access to
     * the SDK object.
     */
    public KsNativeAd dispatchAdClicked() {
        long startTime = System.currentTimeMillis();
        KsNativeAd returnData = data;
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284535L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }
}
