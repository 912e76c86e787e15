/*
 * Wraps a unified native ad object so the shared presenter base can expose, bind and describe it.
 * When the ad's views are exposed, it finds a NativeAdContainer among the container's ancestors or
 * inserts one into the container. It then binds the ad to that container and its click views, and
 * registers a listener that forwards exposure and clicks to the base and sends errors to
 * AdStatsReporter. The media view that getAdView creates for pattern type 2 is bound for video
 * only if getAdView ran before exposure, so that call order matters.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeAdWrapper extends BaseAdPresenter<NativeUnifiedADData> {
    private MediaView mediaView;
    private final String adPosition;
    private final String sceneName;
    private final String sourceTag;
    private VideoOption videoOption;
    /**
     * Computed once at class load; used as both width and height of the blank click proxy view.
     */
    private static final int defaultPadding = DimensionUtils.dpToPx(15.0F);

    /**
     * videoOption may be null; a default is built when the media view is bound.
     */
    public GdtNativeAdWrapper(NativeUnifiedADData data,VideoOption videoOption,String adPosition, String sceneName, String sourceTag, IAdListener listener) {
        super(data, listener);
        this.adPosition = adPosition;
        this.sceneName = sceneName;
        this.sourceTag = sourceTag;
        this.videoOption = videoOption;
    }
    public GdtNativeAdWrapper(NativeUnifiedADData data, String adPosition, String sceneName, String sourceTag, IAdListener listener) {
        this(data,null,adPosition, sceneName, sourceTag, listener);
    }

    @Override
    protected void onViewExposed(ViewGroup adContainer, View clickView) {

        boolean supportMultipleView = true;
        try {
            // getDeclaredMethod sees only methods declared by BaseAdPresenter itself, not
            // inherited ones; a failed lookup throws NoSuchMethodException and clears the flag.
            BaseAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            supportMultipleView = false;
        }
        if (!supportMultipleView) {
            //没有 onViewsExposed 回调。需要在这里手动调用。
            AdLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The single click view is wrapped in a one-element list so both exposure paths share
            // the list-based binding.
            List<View> ctaView = new ArrayList<>();
            ctaView.add(clickView);
            onViewsExposed(adContainer, ctaView);
        }
    }


    @Override
    protected void onViewsExposed(ViewGroup adContainer, List<View> clickev) {

        // Null container or a null or empty view list returns without binding or registering
        // listeners.
        if (adContainer == null || clickev == null || clickev.isEmpty()) {
            return;
        }
        Context context = adContainer.getContext();
        NativeAdContainer adContainer1 = findAdContainer2(adContainer);
        List<View> clickInfoView;
        // With no ancestor container, a full-size NativeAdContainer is added inside adContainer
        // and the ad is bound only to a blank proxy child. A click on the first supplied view is
        // relayed to that proxy; views after index 0 get no listener in this branch.
        if (adContainer1 == null) {
            adContainer1 = new NativeAdContainer(context);
            adContainer.addView(adContainer1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View clickViews = new View(context);
            clickInfoView = new ArrayList<>();
            clickInfoView.add(clickViews);
            adContainer1.addView(clickViews, defaultPadding, defaultPadding);
            clickev.get(0).setOnClickListener(v -> performClickAndTrack(clickViews, v));
        } else {
            // An existing ancestor container already wraps the views, so the supplied views are
            // bound directly.
            clickInfoView = clickev;
        }
        AdLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + clickev.size());
        data.bindAdToView(context, adContainer1, null, clickInfoView);

        // Exposure and click events go to the base's postAdShowed and postAdClicked, which notify
        // its listener.
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                postAdShowed();
            }

            @Override
            public void onADClicked() {
                postAdClicked();
            }

            @Override
            public void onADError(AdError adError) {
                String error = adError.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg();
                // Errors are reported with type 1 together with this ad's position, scene and
                // source tag.
                AdStatsReporter.getInstance(AdCoreContext.getContext()).requestData(1, adPosition, sceneName, sourceTag, error);
            }

            @Override
            public void onADStatusChanged() {
            }
        });

        // mediaView is set only by getAdView, so a video ad whose view was never requested gets no
        // media binding.
        if (mediaView!=null){
            if (videoOption == null){
                // Stored back into the field, so later bindings reuse the same default option.
                videoOption = new VideoOption.Builder().build();
            }
            data.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int total) {
                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoError(AdError adError) {
                }

                @Override
                public void onVideoStop() {
                }

                @Override
                public void onVideoClicked() {
                }
            });
        }
    }

    /**
     * v is the proxy bound to the ad, so its performClick reaches the ad's click handling; v1 is
     * the view the user tapped, and it is the one passed to click tracking.
     */
    private static void performClickAndTrack(View v, View v1) {
        v.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v1);
    }



    /**
     * Starts at the container's parent, not the container. The loop checks at most six ancestors
     * (i from 0 to 5) and stops early at a null parent, returning null if none matches.
     */
    private NativeAdContainer findAdContainer2(ViewGroup container) {
        ViewParent viewParent = container.getParent();

        for (int i = 0; i <= 5; i++) {
            if (viewParent instanceof NativeAdContainer) {
                return (NativeAdContainer) viewParent;
            } else {
                if (viewParent == null) {
                    break;
                }
                viewParent = viewParent.getParent();
            }
        }

        return null;
    }

    @Override
    public void render() {
        // the ad is bound to its views when they are exposed; its worker destroys it on destroy
    }

    @Override
    public int getAdType() {
        return 0;
    }



    @Override
    public String getTitle() {
        // Prefers the app name from getAppMiitInfo when that info exists and the name is
        // non-empty; otherwise it falls back to the ad title.
        if(data.getAppMiitInfo()!=null&&!TextUtils.isEmpty(data.getAppMiitInfo().getAppName())){
            return data.getAppMiitInfo().getAppName();
        }
        else {
            return data.getTitle();
        }

    }

    @Override
    public String getDesc() {
        return data.getDesc();
    }

    @Override
    public String getIconUrl() {
        return data.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Filled once into the inherited keys list and returned as-is afterwards. For example,
        // three image URLs give a three-element list; a null or empty list instead gives one
        // element from getImgUrl.
        if (keys == null) {
            keys = new ArrayList<>();
            List<String> imgList = data.getImgList();
            if (imgList!=null && !imgList.isEmpty()){
                keys.addAll(imgList);
            }else {
                keys.add(data.getImgUrl());
            }
        }
        return keys;
    }

    @Override
    public String getButtonText() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    @Override
    public boolean isValid() {
        return data.isAppAd();

    }

    @Override
    public String getDeepLink() {

            return data.getTitle();

    }


    @Override
    public String getLandingUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getAdView() {
        // only video ads get a media view
        if (data.getAdPatternType() == 2) {
            // Created once with the application context and reused, so every caller and the later
            // media binding share one view.
            if (mediaView == null){
                mediaView = new MediaView(AdCoreContext.getContext());
            }
            return mediaView;
        }
        return null;
    }


}
