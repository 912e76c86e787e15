/*
 * Bridge methods a Cocos game page calls natively, written to the (JSONObject) and (JSONObject,
 * CompletionHandler) signatures. Most delegate to static helpers on ICocosBridgeHandle. Work that
 * touches views or the activity is posted to the UI thread through ThreadUtils2.runInUIThread. The
 * two ad controllers are created lazily by their load methods and reused by the show and hide
 * methods. Ad-loaded events are reported back by evaluating a script on the page's GL thread, and
 * destroy releases both controllers after the base cleanup.
 */
package com.syvetor.business.cocos.bridge_interface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdBannerController;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LaunchStatusEvent;
import unnamed.RouterManager;
import unnamed.ThreadUtils2;
import unnamed.AdSwitchUtils;
import unnamed.GamePage;

import wendu.dsbridge.CompletionHandler;

/**
 * <p>
 * Description : 提供 cocos api 对于 临界，前置操作的封装，另外
 */
public class CocosInterfaceImpl extends GamePageBridge implements ICocosBridgeHandle {

    public CocosInterfaceImpl(GamePage gamePage) {
        super(gamePage);

    }

    /**
     * 获取pheadString
     */
    @Override
    public String getPheadString(JSONObject jsonObject) {
        // Builds the shared network parameters from the application context as JSON. The argument
        // is ignored.
        return NetParams.buildJsonParams(AppHelper.getApp(), true).toString();
    }

    /**
     * 获取当前服务器地址
     */
    public String getHost(JSONObject jsonObject) {
        // The host is chosen from the current ad-switch status. The argument is ignored.
        return NetParams.getDefaultStatus(AdSwitchUtils.getStatus());
    }


    /**
     * Kept between showLoading and hideLoading so that hide acts on the same dialog that show
     * created or reused. It is only written on the UI thread.
     */
    private LoadingV2Dialog loadingV2Dialog;


    /**
     * Resolved once at construction and used to send ad-loaded scripts back to the game.
     */
    private final ICocosService cocosService = RouterManager.getInstance().getCocosService();

    /**
     * 用于统一管理 添加的广告View
     */
    private FeedAdBannerController mFeedAdDisplaySupport;


    /**
     * Created by loadAdSdk. Until then showAd does nothing.
     */
    private FeedAdManager mVideoAdSupport;

    /**
     * 加载Banner广告
     */
    @Override
    public void loadAdView(JSONObject jsonObject) {

        // Without arguments or a page there is nowhere to place the banner, so the call is
        // dropped.
        if (jsonObject == null || mGamePage == null) {
            return;
        }

        ThreadUtils2.runInUIThread(() -> {
            // The controller is created inside the UI-thread runnable. A showAdView or hideAdView
            // that arrives before this runnable has run finds it null and returns without effect.
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedAdBannerController(mGamePage.getContentView(), getActivity());
            }

            try {
                // When an ad loads, its unit id is spliced between two fixed strings into a
                // script. The script is evaluated on the GL thread, and skipped if the page has
                // gone.
                mFeedAdDisplaySupport.loadAd(jsonObject, adUnitId -> {
                    if (mGamePage != null) {
                        mGamePage.runOnGLThread(() -> cocosService.evalScript(StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                });
            } catch (Exception e) {
            }
        });

    }

    /**
     * 展示banner 广告
     */
    @Override
    public void showAdView(JSONObject jsonObject) {
        // Does nothing until loadAdView has created the controller.
        if (mFeedAdDisplaySupport == null || jsonObject == null) {
            return;
        }
        ThreadUtils2.runInUIThread(() -> mFeedAdDisplaySupport.updateLayout(jsonObject));
    }

    /**
     * 隐藏banner 广告
     */
    @Override
    public void hideAdView(JSONObject jsonObject) {

        if (mFeedAdDisplaySupport == null || jsonObject == null) {
            return;
        }
        // Runs on the UI thread. Any exception is printed and does not propagate to the caller.
        ThreadUtils2.runInUIThread(() -> {
                    try {
                        mFeedAdDisplaySupport.showAd(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        );
    }


    /**
     * 加载广告
     */
    @Override
    public void loadAdSdk(JSONObject jsonObject, CompletionHandler handler) {
        // With no activity or no arguments the call returns at once, and handler is not invoked.
        if (getActivity() == null || jsonObject == null) {
            return;
        }

        ThreadUtils2.runInUIThread(() -> {
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new FeedAdManager(getActivity());
            }
            try {
                // Same reporting path as loadAdView: the loaded unit id is wrapped in a script and
                // evaluated on the GL thread.
                mVideoAdSupport.loadAd(jsonObject, adUnitId -> {
                    if (mGamePage != null) {
                        mGamePage.runOnGLThread(() -> cocosService.evalScript(StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                });
            } catch (JSONException jsonException) {
            }
        });
    }


    /**
     * 展示广告
     */
    @Override
    public void showAd(JSONObject jsonObject) {
        // Requires a prior loadAdSdk, because only that creates mVideoAdSupport.
        if (mVideoAdSupport == null || jsonObject == null) {
            return;
        }
        ThreadUtils2.runInUIThread(() -> {
            try {
                mVideoAdSupport.showAd(jsonObject);
            } catch (JSONException jsonException) {
            }
        });
    }


    @Override
    public String getNetworkState(JSONObject jsonObject) {
        return ICocosBridgeHandle.sGetNetworkState();
    }

    /**
     * 获取网络
     */
    @Override
    public void getNetworkStateCompletionHandler(JSONObject jsonObject, CompletionHandler handler) {
        // Same value as getNetworkState, delivered through the handler instead of as a return
        // value.
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    /**
     * 打开浏览器
     */
    @Override
    public void openByBrowser(JSONObject jsonObject, CompletionHandler handler) {
        // Assumes mGamePage is set. A null page throws here.
        ICocosBridgeHandle.sOpenByBrowser(mGamePage.getActivity(), jsonObject, handler);
    }

    /**
     * 无网弹窗
     */
    @Override
    public void showNoNetworkDialog(JSONObject jsonObject, CompletionHandler handler) {
        ThreadUtils2.runInUIThread(() -> ICocosBridgeHandle.sShowNoNetworkDialog(mGamePage.getActivity(), handler));
    }


    /**
     * 获取启动状态，暖启动，冷启动
     */
    @Override
    public void getLaunchStatus(JSONObject jsonObject, CompletionHandler handler) {
        // The answer is asynchronous: the event carries the handler, and whichever EventBus
        // subscriber receives it completes the handler.
        EventBus.getDefault().post(new LaunchStatusEvent(handler));
    }

    /**
     * 退出
     */
    @Override
    public void close(JSONObject jsonObject) {
        // finish is posted to the UI thread because bridge calls may arrive on another thread.
        ThreadUtils2.runInUIThread(() -> mGamePage.getActivity().finish());
    }

    /**
     * 是否拦截返回
     */
    @Override
    public void enableOnBackpressed(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The flag defaults to false when the key is missing, so back handling is off unless the
        // game asks for it.
        boolean enable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.runInUIThread(() -> mGamePage.enableOnBackPressed(enable), false);
    }

    /**
     * 是否需要在后台运行和挂起
     */
    @Override
    public void enableOnResumeOnPause(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // Same parsing as enableOnBackpressed, with false as the default.
        boolean enable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.runInUIThread(() -> mGamePage.callbackWhenResumAndPause(enable), false);
    }

    /**
     * 获取app是否安装
     */
    @Override
    public boolean isAppInstall(JSONObject jsonObject) {
        return ICocosBridgeHandle.sIsAppinstall(jsonObject);
    }

    /**
     * 弹出消息Toast 提示
     */
    @Override
    public void toast(JSONObject jsonObject) {
        ICocosBridgeHandle.sTosat(jsonObject);
    }

    /**
     * 跳转app
     */
    @Override
    public void launch(JSONObject jsonObject) {
        // The page is closed only when navigation actually arrives at its target.
        ICocosBridgeHandle.sLaunch(jsonObject, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // close ignores its argument, so passing null is fine here.
                close(null);
            }
        });
    }

    /**
     * 展示加载菊花
     */
    @Override
    public void showLoading(JSONObject jsonObject) {
        // The current dialog is passed in so the helper can reuse it. The returned instance is
        // stored so that hideLoading acts on it.
        ThreadUtils2.runInUIThread(() -> loadingV2Dialog = ICocosBridgeHandle.sShowLoading(mGamePage.getActivity(), loadingV2Dialog, jsonObject));
    }

    /**
     * 隐藏加载菊花
     */
    @Override
    public void hideLoading(JSONObject jsonObject) {
        ThreadUtils2.runInUIThread(() -> ICocosBridgeHandle.sHideLoading(loadingV2Dialog));
    }

    /**
     * 获取sp
     */
    @Override
    public String getItem(JSONObject jsonObject) {
        return ICocosBridgeHandle.sGetItem(jsonObject);
    }

    /**
     * 保存sp
     */
    @Override
    public boolean setItem(JSONObject jsonObject) {
        return ICocosBridgeHandle.sSetItem(jsonObject);
    }

    /**
     * 删除sp
     */
    @Override
    public void removeItem(JSONObject jsonObject) {
        ICocosBridgeHandle.sRemoveItem(jsonObject);
    }


    /**
     * notchHeight
     */
    @Override
    public double notchHeight(JSONObject jsonObject) {
        return ICocosBridgeHandle.sNotchHeight(mGamePage.getActivity());
    }

    /**
     * userInfo
     */
    @Override
    public String userInfo(JSONObject jsonObject) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    public boolean isCloseAd(JSONObject jsonObject) {
        // Read from the global config. The argument is ignored.
        return ConfigManager.getInstance().isAdClosed();
    }

    /**
     * downloadApk
     */
    @Override
    public void downloadApk(JSONObject jsonObject) {
        ICocosBridgeHandle.sDownloadApk(jsonObject);
    }

    /**
     * downloadApkByProgressRate
     */
    @Override
    public void downloadApkByProgressRate(JSONObject jsonObject, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(jsonObject, handler);
    }

    /**
     * downloadedApkFileList
     */
    @Override
    public void downloadedApkFileList(JSONObject jsonObject, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkFile(jsonObject, handler);
    }

    @Override
    public String saveDateForCompress(JSONObject jsonObject) {
        return ICocosBridgeHandle.sSaveDateForCompress(jsonObject);
    }

    @Override
    public void vibrate(JSONObject jsonObject) {
        ICocosBridgeHandle.sVibrate(jsonObject);
    }

    public void track(JSONObject jsonObject) {
        // A missing name gives an empty string and missing properties give null, and both are
        // passed to the analytics call as they are.
        String eventName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject properties = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then each ad controller that was ever created is destroyed.
        super.destroy();

        if (mFeedAdDisplaySupport != null) {
            mFeedAdDisplaySupport.destroy();
        }

        if (mVideoAdSupport != null) {
            mVideoAdSupport.destroy();
        }
    }

}
