/*
 * Exposes native Android features to JavaScript running in a DWebView through dsbridge
 * @JavascriptInterface methods: sharing, loading overlays, pull-to-refresh, clipboard, account
 * binding and login, image saving, ads, network status, status bar, keyboard height and
 * token-based encryption. Most calls that touch views hop to the main thread through ThreadUtils2
 * and then act on the WebContainer, which is held through a weak reference, so they quietly do
 * nothing once it is gone. Answers reach the page in two ways. Some go through the dsbridge
 * CompletionHandler, with complete for a final value and setProgressData for repeated updates.
 * Others are pushed by loading into the web view a URL that wraps JSON between a decoded prefix
 * and suffix. The two ad controllers are created lazily by the load calls, later show, hide and
 * track calls are ignored until then, and destory() marks the instance dead and releases its
 * references and ad workers.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.HashUtils;
import unnamed.NotificationPermissionUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.cocos.feed_display_support.FeedDisplayListener;
import com.syvetor.business.dialog.CoverPageLoadingDialog;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.share.ShareManager;
import com.syvetor.business.statistics.StatsReporter;
import com.syvetor.business.statistics.VersionManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PageTracker;
import com.syvetor.business.utils.PropertyFileStore;
import com.syvetor.business.utils.SoftInputHelper;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.gdtcore.apk.GdtApkDialogHelper;
import com.telmeno.core.gdtcore.apk.GdtApkDialogListener;
import com.telmeno.core.gdtcore.apk.GdtApkType;
import com.telmeno.core.support.functions.SettingsLauncher;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppDownloader;
import unnamed.ApiRequest;
import unnamed.AppSettings;
import unnamed.AdSwitchUtils;
import unnamed.CachedTaskRunner;
import unnamed.ChannelManager;
import unnamed.DurationTracker;
import unnamed.LaunchStatusEvent;
import unnamed.LoginListener;
import unnamed.RouterManager;
import unnamed.StatusBarUtils;
import unnamed.StatusListener;
import unnamed.StoragePaths;
import unnamed.ThreadUtils2;
import unnamed.UserInfo;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class BaseWebInterface implements ICocosBridgeHandle {
    /**
     * Strong reference set by the constructor and set to null by destory(). Code posted to the UI
     * or a worker thread checks it again, because destory() may have run between the bridge call
     * and the posted work.
     */
    protected Context mContext;
    /**
     * Held weakly so the bridge does not keep the web view alive. destory() sets the field itself
     * to null, and getWebView() copes with both a null field and a cleared reference by returning
     * null.
     */
    protected WeakReference<DWebView> webViewReference;
    /**
     * Weak reference to the hosting container. destory() does not clear it, so getContainer()
     * returns null only after the container has been garbage-collected.
     */
    protected WeakReference<WebContainer> containerReference;
    /**
     * Set by destory(). loadAdView, updateCoveredTitleBar, showAdView, preloadAdDialog and
     * showAdDialog check it and bail out, the last three from inside their UI-thread runnables.
     */
    protected boolean isDestory = false;
    /**
     * Within this class the map is read only by destory(), which destroys each non-null worker and
     * then nulls the map. Any code that uses it afterwards must allow for null.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    /**
     * Nulled by destory() along with the worker maps.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    /**
     * Same lifecycle as mAdWorkers: destory() destroys every non-null worker in it and then sets
     * the map to null.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    /**
     * loadAdView returns at once while this is true, so at most one feed ad load can be in
     * progress through that path.
     */
    private boolean mAdLoading = false;
    /**
     * Created lazily on the UI thread by loadAdView, using the container's feed ad view.
     * showAdView and hideAdView do nothing while it is null, and trackMGet and trackMPrepare try
     * it first.
     */
    private com.syvetor.business.cocos.feed_display_support.FeedAdBannerController mFeedAdDisplaySupport;
    /**
     * Created lazily on the UI thread by loadAdSdk from the container's activity. showAd returns
     * early while it is null, so the page must call loadAdSdk before showAd.
     */
    private com.syvetor.business.cocos.feed_display_support.FeedAdManager mVideoAdSupport;

    /**
     * The dialog returned by ICocosBridgeHandle.sShowLoading is stored here and passed back in on
     * the next showLoading and to sHideLoading. It is only touched from the UI thread.
     */
    private LoadingV2Dialog loadingV2Dialog;

    /**
     * At most one listener is registered through this field. registerNetworkStatusChangedListener
     * unregisters the old one before replacing it.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;

    /**
     * Only the context is kept strongly. The web view and container are wrapped in weak references
     * so the bridge object does not extend their lifetime.
     */
    public BaseWebInterface(Context context, DWebView dWebView, WebContainer webContainer) {
        this.mContext = context;
        this.webViewReference = new WeakReference<DWebView>(dWebView);
        this.containerReference = new WeakReference<>(webContainer);
    }

    /**
     * Returns null when the reference field is null or the container has been collected. Callers
     * that post UI work call this again inside the runnable instead of capturing the result.
     */
    protected WebContainer getContainer() {
        WebContainer webContainer = null;
        if (this.containerReference != null) {
            webContainer = this.containerReference.get();
        }
        return webContainer;

    }

    @Override
    @JavascriptInterface
    public String getPheadString(JSONObject jsonObject) {
        // The argument is ignored. The common request parameters from NetParams.buildJsonParams
        // are built for mContext and returned synchronously as a JSON string.
        JSONObject phead = NetParams.buildJsonParams(mContext, true);
        return phead.toString();
    }

    @JavascriptInterface
    public void showSharePage(JSONObject jsonObject) {
        // The route is the decoded prefix followed by the raw JSON text of the argument. ARouter
        // parses it as a URI and navigates with no callback.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        ARouter.getInstance()
                .build(Uri.parse(url+jsonObject.toString()))
                .navigation();
    }

    @JavascriptInterface
    public void share(JSONObject jsonObject, CompletionHandler handler) {

        // optInt gives 0 when the type key is missing. optJSONObject gives null when the nested
        // payload is absent or not an object, and b.toString() is called on it, so callers must
        // always send that object.
        int shareType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject b = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ShareManager.getInstance()
                .withContext(mContext)
                .withShareJson(b.toString())
                .withShareType(shareType)
                .withSource(getContainer().getWebviewTitle())
                .share(new UMShareListener() {
                    // Left empty on purpose: only the three terminal callbacks below complete the
                    // handler. Each of them completes it once with its own decoded status string
                    // after showing a toast.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {

                        // A long toast tells the user the result, then the page receives the
                        // success status string through the handler.
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{54, -73, 58, -63, 107, -67, 100, -29, 51, -79}, new byte[]{79, -92}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{-41, -126, -45, -100, 44, -16}, new byte[]{-7, -17}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // Error path: a toast plus a distinct status string. The Throwable is not
                        // passed on to the page.
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{-109, -121, -107, -105, -48, -111, -34, -90, -75, -71}, new byte[]{-2, -12}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{20, -23, 16, -5, -63, -24}, new byte[]{-67, -115}));

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        // Cancel path: reported separately from errors so the page can tell the
                        // two apart.
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{121, 91, 117, 85, 64, 85, 71, 17, 93, 49}, new byte[]{50, 58}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{-14, 60, -10, 64, -75, 32}, new byte[]{-126, 93}));

                    }
                });
    }

    @JavascriptInterface
    public void shareText(JSONObject jsonObject, CompletionHandler handler) {
        // Same argument shape and result protocol as share, but the payload goes to
        // ShareManager.shareText, and the container must again be alive for withSource.
        int shareType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject b = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ShareManager.getInstance()
                .withContext(mContext)
                .withShareJson(b.toString())
                .withShareType(shareType)
                .withSource(getContainer().getWebviewTitle())
                .shareText(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                        // As in share, each terminal callback shows a toast and completes the
                        // handler exactly once with its own status string.
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
    }

    @JavascriptInterface
    public void sharePic(JSONObject jsonObject, CompletionHandler handler) {


        try {
            // The share type defaults to 0 when absent. The main image arrives as base64 text
            // rather than a URL.
            int shareType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String picBase64 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(picBase64)) {
                // Base64.decode throws IllegalArgumentException on malformed input. That is caught
                // below and reported to the page instead of crashing the bridge thread.
                byte[] imageBytes = Base64.decode(picBase64, Base64.DEFAULT);
                // BitmapFactory returns null, and does not throw, when the bytes are not a
                // decodable image, so a null bitmap can reach shareImage.
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                //Thumb Image
                String picBase64_small = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Bitmap bitmapSmall = null;
                if (!TextUtils.isEmpty(picBase64_small)) {
                    byte[] imageBytesSmall = Base64.decode(picBase64_small, Base64.DEFAULT);
                    bitmapSmall = BitmapFactory.decodeByteArray(imageBytesSmall, 0, imageBytesSmall.length);
                }

                ShareManager.getInstance()
                        .withContext(mContext)
                        .withShareType(shareType)
                        .withSource(getContainer().getWebviewTitle())
                        .shareImage(bitmap, bitmapSmall, new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        });
            } else {
                // No picture means nothing to share. The handler is completed with no value so the
                // JavaScript side still gets its callback.
                handler.complete();
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Any exception during decoding or sharing setup is returned as its message wrapped
            // between a decoded prefix and suffix.
            handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    @JavascriptInterface
    public void showLoadingPage(JSONObject jsonObject) throws JSONException {
        // Bridge methods are called off the main thread, but the loading page is a view, so the
        // work is posted to the UI thread. The container is looked up again there because it may
        // have been collected in between.
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }
            }
        }, false);

    }

    @JavascriptInterface
    public void hideLoadingPage(JSONObject jsonObject) throws JSONException {
        // Mirror of showLoadingPage, with the same UI-thread posting and null-container guard.
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void showLoadingDialog(JSONObject jsonObject) throws JSONException {
        // Container-level loading dialog. It is separate from the LoadingV2Dialog that showLoading
        // manages through this class's field.
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingDialog(JSONObject jsonObject) throws JSONException {
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enablePullToRefresh(JSONObject jsonObject) throws JSONException {
        // A null argument is ignored. A missing flag is read as false, so an empty object disables
        // pull-to-refresh rather than enabling it.
        if (jsonObject == null) {
            return;
        }
        final boolean enabled = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(enabled);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // The flag defaults to false when absent. The container decides what enabling does; this
        // method only forwards the boolean on the UI thread.
        final boolean enabled = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(enabled);
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Same pattern: a null argument is ignored, the flag defaults to false, and it is
        // forwarded to the container on the UI thread.
        final boolean enabled = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(enabled);
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void enableOnBackpressed(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Note the bridge name enableOnBackpressed forwards to the container's
        // enableOnBackPressed. A missing flag disables the behavior.
        final boolean enabled = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(enabled);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject jsonObject) throws JSONException {
        // Asks the container to start a refresh programmatically. The page is expected to call
        // onRefreshComplete when it has finished.
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }
            }
        }, false);

    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject jsonObject) throws JSONException {
        // Ends a refresh started by the user or by pullToRefresh. Without this call the
        // container's refresh state is never cleared by the bridge.
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }
            }
        }, false);

    }

    @Override
    @JavascriptInterface
    public void close(JSONObject jsonObject) {
        // Unlike most container calls, this runs on the calling thread without being posted to the
        // UI thread.
        WebContainer container = getContainer();
        if (container != null) {
            container.close();
        }
    }

    @Override
    @JavascriptInterface
    public boolean isAppInstall(JSONObject params) {
        // Delegates entirely to the shared static helper. The result is returned synchronously to
        // JavaScript.
        return ICocosBridgeHandle.sIsAppinstall(params);
    }

    @Override
    @JavascriptInterface
    public void toast(JSONObject params) {
        // The toast logic lives in the interface's static helper.
        ICocosBridgeHandle.sTosat(params);
    }

    @JavascriptInterface
    public void copyToClipboard(JSONObject jsonObject) throws JSONException {
        // A null argument or empty text is ignored before any thread hop, so an empty string never
        // reaches the clipboard.
        if (jsonObject == null) {
            return;
        }
        final String text = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                // getSystemService(Class) needs API 23 or newer. setText is the plain-text
                // clipboard API on android.content.ClipboardManager.
                ClipboardManager cbm = mContext.getSystemService(ClipboardManager.class);
                cbm.setText(text);
            }
        }, false);

    }

    @JavascriptInterface
    public void getClipboardText(JSONObject data, CompletionHandler completionHandler) throws JSONException {

        // Runs on the UI thread. When mContext has already been cleared it returns without
        // completing the handler, so the page's callback never fires.
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                try {
                    ClipboardManager cbm = mContext.getSystemService(ClipboardManager.class);
                    JSONObject res = new JSONObject();
                    // getText can return null on an empty clipboard. org.json's put then removes
                    // the key, so the page receives an empty object.
                    res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cbm.getText());
                    completionHandler.complete(res.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }, false);
    }

    @JavascriptInterface
    public void setActionButtons(JSONObject data) throws JSONException {

        // The whole argument is passed to the container as JSON text, and the container interprets
        // the button definitions.
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.setActionButtons(data.toString());
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void launch(JSONObject params) {
        // sLaunch performs the navigation. Once the target page arrives, this container is closed
        // so the launched page replaces it.
        ICocosBridgeHandle.sLaunch(params, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                WebContainer container = getContainer();
                if (container != null) {
                    container.close();
                }
            }
        });
    }

    /**
     * 调用设置页
     */
    @JavascriptInterface
    public void launchSettingPage(JSONObject jsonObject) {

        // Each flag defaults to true, so a null or empty argument shows every settings section,
        // and only explicit false values hide one.
        SettingBean settingBean = new SettingBean();
        if (jsonObject != null) {
            settingBean.setShowPrivacy(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowUserTerm(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowSDKList(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowPermission(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowRollback(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowFeedback(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowLogoutAccount(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowPushMessage(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        }

        SettingsLauncher.launchSettingPage(mContext, settingBean);
    }

    @Override
    @JavascriptInterface
    public void showLoading(JSONObject params) {
        // Does nothing when no container exists. Otherwise the dialog is built on the container's
        // activity, and the instance returned replaces the stored one.
        if (getContainer() != null) {
            ThreadUtils2.runInUiThread(() -> loadingV2Dialog = ICocosBridgeHandle.sShowLoading(getContainer().getActivity(), loadingV2Dialog, params));
        }
    }

    @Override
    @JavascriptInterface
    public void hideLoading(JSONObject params) {
        // Safe to call before any showLoading. The stored dialog, possibly null, is simply handed
        // to sHideLoading on the UI thread.
        ThreadUtils2.runInUiThread(() -> ICocosBridgeHandle.sHideLoading(loadingV2Dialog));
    }


    @JavascriptInterface
    public void bind(JSONObject data, CompletionHandler completionHandler) {

        // Every branch completes the handler exactly once, directly or from the authorization
        // callbacks, so the page always gets an answer.
        if (data == null) {
            completionHandler.complete();
            return;
        }
        // optString returns an empty string, never null, for a missing key, so equals can be
        // called on name. The name picks the WeChat branch, the Alipay branch, or an empty reply.
        final String name = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // When WeChat is not installed, the page gets a message plus status 0 and no
            // authorization is attempted.
            if (!AppHelper.isWeixinInstalled(mContext)) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(ret.toString());
                return;
            }
            weixinAuthorize(mContext, completionHandler);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Same installed check for Alipay, with the same status-0 reply shape.
            if (!AppHelper.isAlipayInstalled()) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(ret.toString());
                return;
            }
            alipayAuthorize(mContext, completionHandler);
        } else {
            // An unrecognized provider name completes with no value.
            completionHandler.complete();
        }
    }

    /**
     * Two stages: the account service produces an ApiRequest, then the main service sends it to
     * the server. Success replies with status 1, and every failure path replies with a message and
     * status 0. The mContext parameter shadows the field.
     */
    private void weixinAuthorize(Context mContext, CompletionHandler completionHandler) {
        RouterManager.getInstance().getAccountService().authorize(mContext, new StatusListener() {
            @Override
            public void onResult(ApiRequest entity) {
                try {
                    // sendRequest may throw synchronously. The catch below turns that into the
                    // same status-0 reply so the handler is still completed.
                    RouterManager.getInstance().getMainService().sendRequest(entity, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            completionHandler.complete(ret.toString());

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            JSONObject ret = new JSONObject();
                            try {
                                // Volley's error message can be null, in which case org.json drops
                                // that key and only the status 0 remains.
                                ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                                ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            completionHandler.complete(ret.toString());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    completionHandler.complete(ret.toString());
                }
            }

            @Override
            public void onMessage(String message) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                completionHandler.complete(ret.toString());
            }

            @Override
            public void onReady() {
                JSONObject ret = new JSONObject();
                try {
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                completionHandler.complete(ret.toString());
            }
        });
    }


    /**
     * Same two-stage flow as weixinAuthorize, but through the Alipay authorization and
     * sendAlipayRequest. Success gives status 1; failure, cancel and a thrown send give status 0.
     */
    private void alipayAuthorize(Context mContext, CompletionHandler completionHandler) {
        RouterManager.getInstance().getAccountService().authorizeAlipay(mContext, new AlipayAuthListener() {
            @Override
            public void onSuccess(AlipayAuthBean entity) {
                try {
                    RouterManager.getInstance().getMainService().sendAlipayRequest(entity, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            completionHandler.complete(ret.toString());

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                                ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            completionHandler.complete(ret.toString());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    completionHandler.complete(ret.toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                completionHandler.complete(ret.toString());
            }

            @Override
            public void onCancel() {
                JSONObject ret = new JSONObject();
                try {
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                completionHandler.complete(ret.toString());
            }
        });
    }

    @JavascriptInterface
    public void launchApp(JSONObject data, CompletionHandler completionHandler) {
        // The reply always carries one status field: 1 only when AppUtils2.launchApp returns true,
        // and 0 for null data, an empty package name or a failed launch.
        JSONObject ret = new JSONObject();
        if (data == null) {
            try {
                ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            completionHandler.complete(ret.toString());
            return;
        }
        final String appPkgName = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(appPkgName)) {
            try {
                ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            completionHandler.complete(ret.toString());
            return;
        }

        // The package name is handed straight to AppUtils2, and its boolean result becomes the
        // status; for example true gives {status: 1}.
        boolean launch = AppUtils2.launchApp(mContext, appPkgName);
        try {
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), launch ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        completionHandler.complete(ret.toString());
    }


    /**
     * Returns null when the container is gone. Several callers check this before posting UI work.
     */
    protected Activity getActivity() {
        WebContainer container = getContainer();
        Activity activity = null;
        if (container != null) {
            activity = container.getActivity();
        }
        return activity;
    }

    /**
     * Returns null after destory() or once the web view is collected, so every push-to-page path
     * checks for null before loadUrl.
     */
    protected DWebView getWebView() {
        DWebView webView = null;
        if (this.webViewReference != null) {
            webView = this.webViewReference.get();
        }
        return webView;
    }

    @JavascriptInterface
    public void reload(JSONObject data) throws JSONException {
        // Uses the one-argument runInUiThread variant rather than runInUIThread with a flag. The
        // container decides how to reload.
        ThreadUtils2.runInUiThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }

    @JavascriptInterface
    public void downloadFile(String urlString, String title) {
        if (mContext == null) {
            return;
        }
        if (title == null || TextUtils.isEmpty(title.trim())) {
            return;
        }
        // The title doubles as the download name and the notification text; the notification body
        // is the title with a decoded suffix.
        AppDownloader.getInstance(mContext).download(title, urlString, null, false);
        AppUtils2.showTestNotification(R.mipmap.business_app_icon, mContext, title, title + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A Toast must be shown from a thread with a Looper. It is shown directly when already on
        // the main thread, and posted to it otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
        } else {
            ThreadUtils2.runInUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    @JavascriptInterface
    public void login(JSONObject data, CompletionHandler completionHandler) {
        // Null data completes with no value. Otherwise the account service runs its login flow and
        // completes the handler from one of the two listener callbacks.
        if (data == null) {
            completionHandler.complete();
            return;
        }
        RouterManager.getInstance().getAccountService().login(new LoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                JSONObject ret = new JSONObject();
                try {
                    // On success the page receives the user id and status 1.
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userId);
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                completionHandler.complete(ret.toString());
            }

            @Override
            public void onLoginFailure(String msg) {
                JSONObject ret = new JSONObject();
                try {
                    // On failure only status 0 is returned; the failure message is not passed on.
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    completionHandler.complete(ret.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @JavascriptInterface
    public void getLastPageInfo(JSONObject data, CompletionHandler completionHandler) {

        // Builds the reply on the UI thread from PageTracker's last page and title. The
        // container's path id is added only when the container exists and has a non-empty one.
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                JSONObject ret = new JSONObject();
                try {
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PageTracker.getInstance().getLastPage());
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PageTracker.getInstance().getLastPageTitle());
                    WebContainer container = getContainer();
                    if (container != null && !TextUtils.isEmpty(container.getPathId())) {
                        ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), container.getPathId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(ret.toString());
            }
        }, false);
    }


    @JavascriptInterface
    public void isNotificationEnabled(JSONObject data, CompletionHandler completionHandler) throws JSONException {
        // The reply is sent before the analytics event. A JSONException from the first put
        // propagates out of the method, and the handler is then never completed.
        JSONObject ret = new JSONObject();
        boolean enabled = NotificationPermissionUtils.isNotificationEnabled(mContext);
        ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled ? 1 : 0);
        completionHandler.complete(ret.toString());
        JSONObject props = new JSONObject();
        try {
            // The same enabled flag is tracked as an analytics property. A failure here does not
            // affect the reply already sent.
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openNotification(JSONObject data) throws JSONException {
        // Opens the system notification settings through the helper. The page must call
        // isNotificationEnabled again to learn the outcome.
        NotificationPermissionUtils.openNotificationSettings(mContext);
    }

    @JavascriptInterface
    public void savePicture(JSONObject jsonObject) throws JSONException {
        // Posted to the UI thread because Glide's into(Target) requires the main thread. The URL
        // is read inside the runnable, and a missing context or empty URL ends it quietly.
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                final String picUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mContext == null) {
                    return;
                }
                if (TextUtils.isEmpty(picUrl)) {
                    return;
                }
                Glide.with(mContext).asBitmap().load(picUrl).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        // The raw SimpleTarget gives an Object, but asBitmap() guarantees a
                        // Bitmap, so the cast holds.
                        saveToGallery((Bitmap) resource, transition);

                    }

                    public void saveToGallery(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The original URL is passed so saveImageToGallery can pick the format
                        // from its ending, and showToast is true so the user sees the result.
                        saveImageToGallery(resource, picUrl, true);
                    }
                });

            }
        }, false);
    }

    @JavascriptInterface
    public void saveBase64Picture(JSONObject jsonObject, CompletionHandler completionHandler) throws JSONException {
        // Runs on a worker thread because base64 and bitmap decoding can be slow. A null context
        // returns without completing the handler.
        ThreadUtils2.runInWorkThread(new Runnable() {
            @Override
            public void run() {
                final String picBase64 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mContext == null) {
                    return;
                }

                JSONObject resp = new JSONObject();
                if (!TextUtils.isEmpty(picBase64)) {
                    try {
                        byte[] imageBytes = Base64.decode(picBase64, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        // There is no URL for a decoded image, so an empty string is passed and no
                        // toast is shown; the page learns the result from the status instead.
                        saveImageToGallery(bitmap, "", false);
                        // Status 1 is sent only after saveImageToGallery returns without throwing.
                        resp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        completionHandler.complete(resp.toString());
                    } catch (Exception e) {
                        e.printStackTrace();

                        try {
                            // Any decoding or saving exception is reported as status 2.
                            resp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                            completionHandler.complete(resp.toString());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                } else {
                    // An empty picture field completes with no value.
                    completionHandler.complete();
                }
            }
        });
    }

    /**
     * Writes the bitmap into the download folder under a file named by the current time in
     * milliseconds. For example, at 123456 ms the base name is "123456" and the URL suffix test
     * chooses the extension and format.
     */
    private void saveImageToGallery(Bitmap resource, String picUrl, boolean showToast) {
        if (mContext == null) {
            return;
        }
        String appDir = StoragePaths.downloadFolder + File.separator;
        String fileName = System.currentTimeMillis() + "";
        String filePath = null;
        Bitmap.CompressFormat compressFormat = null;
        // When the URL ends with the decoded suffix the file is written as PNG; otherwise JPEG is
        // used.
        if (picUrl.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            filePath = appDir + fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
            compressFormat = Bitmap.CompressFormat.PNG;
        } else {
            filePath = appDir + fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
            compressFormat = Bitmap.CompressFormat.JPEG;
        }
        // FileUtils performs the actual write and gallery insert. fileName is passed without its
        // extension alongside the full path.
        FileUtils.saveImageToGallery(mContext, resource, showToast, filePath, fileName, compressFormat);
    }


    @JavascriptInterface
    public void launchMini(JSONObject data) throws JSONException {
        // The path is optional and applied only when non-empty. The user name falls back to
        // AppSettings.WX_MINI_PROGRAM_USER_NAME, and the type to 0 via optInt.
        final String path = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final String userName = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.WX_MINI_PROGRAM_USER_NAME);
        int miniprogramType = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int typeValue = miniprogramType;
        if (typeValue == 0) {
            typeValue = 0;
        }
        final int type = typeValue;

        IWXAPI api;

        // A new IWXAPI is created on each call with the app id from AppSettings, and sendReq hands
        // the launch request to WeChat without waiting for a result.
        api = WXAPIFactory.createWXAPI(mContext, AppSettings.WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = type;
        api.sendReq(req);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // The flag defaults to false and is forwarded to the container on the UI thread, the same
        // shape as the enable* toggles above.
        final boolean enable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableUploadAdSdkStatistic(enable);
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void loadAdSdk(final JSONObject jsonObject, final CompletionHandler completionHandler) {
        // When ConfigManager reports available, no ad is loaded and the handler completes with no
        // value at once; the same guard opens every ad entry point.
        if (ConfigManager.getInstance().isAvailable()) {
            completionHandler.complete();
            return;
        }
        // Requires both an activity and a request. Either missing completes with no value so the
        // page is not left waiting.
        if (this.getActivity() == null || jsonObject == null) {
            completionHandler.complete();
            return;
        }
        ThreadUtils2.runInUiThread(() -> {
            // The video ad manager is created once on the UI thread and reused by later loadAdSdk,
            // showAd and tracking calls.
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new com.syvetor.business.cocos.feed_display_support.FeedAdManager(BaseWebInterface.this.getActivity());
            }
            try {
                AdCallback callback = new BaseWebInterface.AdCallback() {
                    @Override
                    public void call(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // Every status update is forwarded first: sendResult streams it
                            // through setProgressData and also pushes it to the page via loadUrl,
                            // so the handler is never completed by this path.
                            sendResult(jsonObject, completionHandler);
                            int status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                            // Status 4 only refreshes the tip text of any AdTipView opened by
                            // showAd and skips the other checks. Status 6 dismisses that tip view;
                            // other statuses are only forwarded.
                            if (status == 4) {
                                if (mAdTipView != null) {
                                    mAdTipView.setTipText(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                }
                                return;
                            }
                            if (status == 6) {
                                destoryAdTipView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                // The worker is attached after loadAd returns, so any callback fired synchronously
                // inside loadAd runs with no worker and fillAdInfo adds nothing.
                AdWorker worker = mVideoAdSupport.loadAd(jsonObject, callback);
                callback.setWorker(worker);
            } catch (Exception e) {
            }
        });
    }

    @Override
    @JavascriptInterface
    public void loadAdView(final JSONObject jsonObject) {
        // A chain of early returns: destroyed instance, a load already in progress, ConfigManager
        // available, null request, no container, or no feed ad view. In each case nothing is
        // loaded and the page is not notified.
        if (isDestory) {
            return;
        }
        if (mAdLoading) {
            return;
        }

        if (ConfigManager.getInstance().isAvailable()) {
            return;
        }

        if (jsonObject == null) {
            return;
        }

        WebContainer container = getContainer();

        if (container == null) {
            return;
        }

        FeedAdContainerView feedAdContainer = container.getFeedAdContainer();
        if (feedAdContainer == null) {
            return;
        }
        ThreadUtils2.runInUiThread(() -> {
            // The banner controller is bound to the container's feed ad view the first time and
            // keeps that view for the life of this bridge.
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new com.syvetor.business.cocos.feed_display_support.FeedAdBannerController(feedAdContainer, BaseWebInterface.this.getActivity());
            }
            try {
                AdCallback callback = new AdCallback() {
                    @Override
                    public void call(String json) {
                        DWebView webView = getWebView();
                        if (webView != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // Unlike loadAdSdk there is no CompletionHandler here. Each update
                                // is enriched with ad info and delivered only by loading a wrapped
                                // URL into the web view.
                                fillAdInfo(jsonObject);
                                String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                                webView.loadUrl(url);
                                // The same URL is also passed to the Sensors Data auto-track
                                // helper, a pattern repeated at every loadUrl in this class.
                                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                AdWorker worker = mFeedAdDisplaySupport.loadAd(jsonObject, callback);
                callback.setWorker(worker);
            } catch (Exception e) {
            }
        });
    }

    @Override
    @JavascriptInterface
    public void showAd(final JSONObject jsonObject) {
        if (ConfigManager.getInstance().isAvailable()) {
            return;
        }
        // The video manager exists only after loadAdSdk, so showAd before any load is ignored.
        if (mVideoAdSupport == null) {
            return;
        }
        if (jsonObject == null) {
            return;
        }

        ThreadUtils2.runInUiThread(() -> {

            try {
                // Any earlier tip view is dismissed first so at most one is on screen. A new one
                // is created only when its text field is non-empty.
                destoryAdTipView();
                final String tipTitle = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                    mAdTipView = new AdTipView(getActivity());
                    mAdTipView.show(tipTitle, jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                // The ad is shown after the tip view so the tip is already in place. The page is
                // then told through loadUrl, with the tip title and status -1.
                mVideoAdSupport.showAd(jsonObject);

                final JSONObject res = new JSONObject();
                try {
                    res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tipTitle);
                    res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + res.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            } catch (Exception e) {
            }
        });
    }

    @JavascriptInterface
    public void launchSceneSdkPage(final JSONObject jsonObject) throws JSONException {
        // The whole argument is forwarded as JSON text to AdCoreContext, which opens the page.
        AdCoreContext.launchSceneSdkPage(mContext, jsonObject.toString());
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(final JSONObject jsonObject) throws JSONException {
        // Only one string field is read and passed to AdCoreContext.recordLaunch; an absent field
        // is recorded as an empty string.
        AdCoreContext.recordLaunch(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @JavascriptInterface
    public void updateCoveredTitleBar(final JSONObject params, CompletionHandler handler) throws JSONException {

        // A null argument returns without completing the handler.
        if (params == null) {
            return;
        }
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                WebContainer container = getContainer();
                if (container != null) {
                    container.updateCoveredActionBar(params);
                }
                JSONObject ret = new JSONObject();
                try {
                    // Both heights are converted from pixels to dp before being returned: the
                    // status bar height and the business_common_actionbar_height dimension. The
                    // reply is sent only if the instance has not been destroyed.
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(DeviceUtils.getStatusBarHeight(mContext)));
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(mContext.getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height)));
                    handler.complete(ret.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }, false);
    }


    @Override
    @JavascriptInterface
    public void showAdView(final JSONObject jsonObject) {
        // Guards match hideAdView plus the isDestory and container checks. The JSON is passed to
        // the banner controller's updateLayout on the UI thread.
        if (ConfigManager.getInstance().isAvailable()) {
            return;
        }
        if (isDestory) {
            return;
        }
        if (mFeedAdDisplaySupport == null) {
            return;
        }

        if (jsonObject == null) {
            return;
        }
        WebContainer container = getContainer();
        if (container == null) {
            return;
        }
        ThreadUtils2.runInUiThread(() -> {
            try {
                mFeedAdDisplaySupport.updateLayout(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void hideAdView(final JSONObject jsonObject) {
        // No-op until loadAdView has created the banner controller. The JSON is then passed to the
        // controller's showAd on the UI thread.
        if (ConfigManager.getInstance().isAvailable()) {
            return;
        }
        if (mFeedAdDisplaySupport == null) {
            return;
        }

        if (jsonObject == null) {
            return;
        }

        ThreadUtils2.runInUiThread(() -> {
            try {
                mFeedAdDisplaySupport.showAd(jsonObject);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Shared by preloadAdDialog, showAdDialog and closeAdDialog. It is created lazily on the UI
     * thread and reused, so a preload and a later show act on the same view.
     */
    private AdDialogView mAdDialogView;

    @JavascriptInterface
    public void preloadAdDialog(final JSONObject jsonObject) throws JSONException {
        if (ConfigManager.getInstance().isAvailable()) {
            return;
        }
        if (jsonObject == null) {
            return;
        }

        // Everything runs on the UI thread. The view is attached to the current activity each time
        // before the banner URL is loaded, so a preload works even before any show.
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mAdDialogView == null) {
                    mAdDialogView = new AdDialogView(getActivity());
                }
                mAdDialogView.attachTo(getActivity());
                mAdDialogView.loadBanner(url);

            }
        }, false);

    }

    @JavascriptInterface
    public void showAdDialog(final JSONObject params, final CompletionHandler handler) {
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                try {
                    if (mAdDialogView == null) {
                        mAdDialogView = new AdDialogView(getActivity());
                    }
                    mAdDialogView.attachTo(getActivity());
                    // fastjson maps the page's JSON onto AdDialogBean. A parse failure is caught
                    // below and no reply is sent.
                    final AdDialogBean bean = JSON.parseObject(params.toString(), AdDialogBean.class);
                    // The handler is completed from the click listener with the clicked button's
                    // name, so the page waits until the user presses a button.
                    mAdDialogView.bind(bean, new AdDialogView.ButtonClickListener() {
                        @Override
                        public void onButtonClick(String buttonName) {
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buttonName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler.complete(ret.toString());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);

    }


    @JavascriptInterface
    public void closeAdDialog(JSONObject params) {
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Hides the view but keeps the instance, so a later show or preload reuses it.
                if (mAdDialogView != null) {
                    mAdDialogView.hide();
                }
            }
        }, false);
    }

    /**
     * Order matters. isDestory is set first so posted runnables that check it stop, the web view
     * reference and context are dropped, and then each non-null ad worker is destroyed before its
     * map is nulled.
     */
    public void destory() {
        isDestory = true;
        webViewReference = null;
        mContext = null;
        ShareManager.getInstance().release();

        if (mAdWorkers != null) {
            for (AdWorker adWorker : mAdWorkers.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            mAdWorkers = null;
        }
        mAdLoaded = null;
        destoryAdTipView();

        if (mAdWorkersForNative != null) {
            for (AdWorker adWorker : mAdWorkersForNative.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            mAdWorkersForNative = null;
        }
    }

    /**
     * Created by showAd, updated by the status-4 callback from loadAdSdk and dismissed by
     * destoryAdTipView.
     */
    AdTipView mAdTipView;

    /**
     * Dismisses the view and clears the field, so calling it again does nothing.
     */
    final void destoryAdTipView() {
        if (mAdTipView != null) {
            mAdTipView.dismiss();
            mAdTipView = null;
        }
    }

    @Override
    @JavascriptInterface
    public void getLaunchStatus(JSONObject data, CompletionHandler handler) {
        // Without an EventBus subscriber for LaunchStatusEvent, the handler completes with no
        // value. Otherwise the handler travels inside the event, and the subscriber must complete
        // it.
        if (!EventBus.getDefault().hasSubscriberForEvent(LaunchStatusEvent.class)) {
            handler.complete();
            return;
        }
        EventBus.getDefault().post(new LaunchStatusEvent(handler));
    }

    @Override
    @JavascriptInterface
    public String getNetworkState(JSONObject params) {
        // Returns the state string synchronously; the CompletionHandler variant below delivers the
        // same value asynchronously.
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    @JavascriptInterface
    public void getNetworkStateCompletionHandler(JSONObject params, CompletionHandler completionHandler) {
        completionHandler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    @JavascriptInterface
    public void registerNetworkStatusChangedListener(JSONObject jsonObject) {

        // Re-registering replaces the previous listener rather than adding a second one.
        if (networkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
        }

        // One JSONObject is shared by both callbacks. Each event overwrites the same key with true
        // or false before the whole object is pushed to the page.
        final JSONObject data = new JSONObject();

        networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                try {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    // Changes reach the page only by loading the wrapped URL into the web view.
                    // Once the web view is gone, events are silently dropped.
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                try {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (getWebView() != null) {
                    DWebView webView = getWebView();
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }

    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject jsonObject) {
        // Unregisters the current listener but leaves the field set, so a later register
        // unregisters it again before replacing it.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
    }

    @Override
    @JavascriptInterface
    public void openByBrowser(JSONObject params, CompletionHandler completionHandler) {
        // Delegates to the shared static helper, which completes the handler.
        ICocosBridgeHandle.sOpenByBrowser(mContext, params, completionHandler);
    }

    @Override
    @JavascriptInterface
    public void showNoNetworkDialog(JSONObject params, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sShowNoNetworkDialog(mContext, completionHandler);
    }


    @JavascriptInterface
    public void getStatusBarHeight(JSONObject jsonObject, CompletionHandler handler) {
        // Unlike updateCoveredTitleBar, the height is returned in raw pixels, not dp.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statusBarHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result.toString());
    }

    @Override
    @JavascriptInterface
    public String getItem(JSONObject params) {
        // Key-value storage is handled by the shared static helpers. getItem, setItem and
        // removeItem all work synchronously.
        return ICocosBridgeHandle.sGetItem(params);
    }

    @Override
    @JavascriptInterface
    public boolean setItem(JSONObject params) {
        return ICocosBridgeHandle.sSetItem(params);
    }

    @Override
    @JavascriptInterface
    public void removeItem(JSONObject params) {
        ICocosBridgeHandle.sRemoveItem(params);
    }

    @Override
    @JavascriptInterface
    public double notchHeight(JSONObject params) {
        // When the product id starts with the decoded prefix and no notch is reported (exactly
        // 0.0), the status bar height in dp is returned instead. For example, a 72 px status bar
        // at density 3 gives 24.0.
        double notchHeightFloat = ICocosBridgeHandle.sNotchHeight(this.getActivity());
        if (AppSettings.PRODUCT_ID.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && notchHeightFloat == 0.0) {
            int statusBarHeight = BarUtils.getStatusBarHeight();
            notchHeightFloat = DisplayUtils.pxToDp(statusBarHeight);
        }
        return notchHeightFloat;
    }

    @Override
    @JavascriptInterface
    public String userInfo(JSONObject params) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    @JavascriptInterface
    public boolean isCloseAd(JSONObject params) {
        // Returned synchronously from ConfigManager.
        return ConfigManager.getInstance().isAdClosed();
    }

    @Override
    @JavascriptInterface
    public void downloadApk(JSONObject params) {
        ICocosBridgeHandle.sDownloadApk(params);
    }

    @Override
    @JavascriptInterface
    public void downloadApkByProgressRate(JSONObject params, CompletionHandler handler) {
        // The helper reports progress through the handler; this class adds nothing.
        ICocosBridgeHandle.sDownloadApkByProgressRate(params, handler);
    }

    @Override
    @JavascriptInterface
    public void downloadedApkFileList(JSONObject params, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkFile(params, handler);
    }

    @Override
    @JavascriptInterface
    public String saveDateForCompress(JSONObject params) {
        return ICocosBridgeHandle.sSaveDateForCompress(params);
    }

    @Override
    @JavascriptInterface
    public void vibrate(JSONObject params) {
        ICocosBridgeHandle.sVibrate(params);
    }

    @JavascriptInterface
    public String value(JSONObject param) {
        // Reads one string field, lowercases it, wraps it between a decoded prefix and suffix,
        // digests the result with HashUtils and returns the digest in lower case. A missing field
        // is digested as an empty middle part.
        String timeInMillis = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        timeInMillis = HashUtils.digestOfString(StringDecoder.decode(new byte[]{}, new byte[]{}) + timeInMillis.toLowerCase() + StringDecoder.decode(new byte[]{}, new byte[]{})).toLowerCase();
        return timeInMillis;
    }

    @JavascriptInterface
    public void startPermissionRequest(JSONObject jsonObject) {
        // MustCheckPermissionActivity.checkPermission is posted to the main looper because the
        // bridge call arrives on another thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            MustCheckPermissionActivity.checkPermission();
        });
    }

    @JavascriptInterface
    public long getAppUserTime(JSONObject jsonObject) {
        // The total tracked by DurationTracker is returned synchronously.
        return DurationTracker.getInstance().getTotalDuration();
    }

    @JavascriptInterface
    public boolean isSkipAd(JSONObject jsonObject) {
        // True when the channel equals AppSettings.SKIP_AD_CHANNEL, or when the ad switch is
        // enabled and the stored property parses as true. Boolean.parseBoolean accepts only
        // "true", ignoring case, so any other stored text counts as false.
        return TextUtils.equals(ChannelManager.getChannel(AppHelper.getApp()), AppSettings.SKIP_AD_CHANNEL) ||
                (AdSwitchUtils.isEnabled() && Boolean.parseBoolean(PropertyFileStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))));
    }


    /**
     * At most one cover dialog is tracked. hideCoverPageLoading dismisses it but does not clear
     * the field.
     */
    private CoverPageLoadingDialog coverPageLoadingDialog;

    @JavascriptInterface
    public void showCoverPageLoading(final JSONObject jsonObject) {

        if (getActivity() == null) {
            return;
        }
        // The text defaults to a decoded string, the close button defaults to shown and
        // full-screen mode to off.
        final String text = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final boolean showCloseButton = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        final boolean fullScreenMode = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        // Both steps are posted in order, so the old dialog is dismissed before the new one
        // replaces the field. The dismiss lambda reads the field when it runs, which is still the
        // old dialog.
        if (coverPageLoadingDialog != null) {
            ThreadUtils2.runInUiThread(() -> {
                coverPageLoadingDialog.dismiss();
            });
        }

        ThreadUtils2.runInUiThread(() -> {
            coverPageLoadingDialog = new CoverPageLoadingDialog(getActivity(), text, showCloseButton, fullScreenMode);
            coverPageLoadingDialog.show();
        });
    }

    @JavascriptInterface
    public void hideCoverPageLoading(final JSONObject jsonObject) {
        // Only dismisses the dialog. The field keeps it, so a later show dismisses it again before
        // creating a new one.
        if (coverPageLoadingDialog != null) {
            ThreadUtils2.runInUiThread(() -> {
                coverPageLoadingDialog.dismiss();
            });
        }
    }

    @JavascriptInterface
    public boolean isNaturalChannel(final JSONObject jsonObject) {
        // Returned synchronously from ConfigManager.
        return ConfigManager.getInstance().isNaturalChannel();
    }

    @JavascriptInterface
    public void logout(JSONObject jsonObject) {
        // The container is dereferenced directly, so this must be called while the container is
        // alive.
        AdCoreContext.logout(getContainer().getActivity());
    }


    /**
     * Only the most recent handler receives keyboard heights. A second onInputHeight replaces the
     * first without completing it.
     */
    private CompletionHandler inputHeightHandler;

    @JavascriptInterface
    public void onInputHeight(JSONObject jsonObject, CompletionHandler handler) {
        inputHeightHandler = handler;
        // Each keyboard change streams the height in dp through setProgressData, wrapped in
        // decoded text. When the height drops to 0 the navigation bar is hidden again.
        SoftInputHelper.attachSoftInputListenerToActivity(getActivity(), new SoftInputHelper.SoftInputListener() {
            @Override
            public void onSoftInputChanged(int height) {

                if (inputHeightHandler != null) {
                    inputHeightHandler.setProgressData(StringDecoder.decode(new byte[]{}, new byte[]{}) + DisplayUtils.pxToDp(height) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (height == 0) {
                        BarUtils.setNavBarVisibility(getActivity(), false);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void offInputHeight(JSONObject jsonObject) {
        // Detaches the listener, then completes the stored handler once with the current keyboard
        // height and clears it, which ends the stream started by onInputHeight.
        SoftInputHelper.detachSoftInputListener(getActivity().getWindow());
        if (inputHeightHandler != null) {
            inputHeightHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + SoftInputHelper.getKeyboardHeight(getActivity().getWindow()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            inputHeightHandler = null;
        }
    }

    @JavascriptInterface
    public String getPushInfo(JSONObject jsonObject) {
        // The push data is parsed only to confirm it is valid JSON. Null or unparsable data
        // returns the decoded fallback string instead.
        String pushData = RouterManager.getInstance().getPushService().getPushInfo();
        if (pushData != null) {
            try {
                JSONObject result = new JSONObject(pushData);
                return result.toString();
            } catch (Exception e) {

            }
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @JavascriptInterface
    public void showOpenOrInstallAppDialog(JSONObject jsonObject) {
        // Every choice in the dialog, confirm or cancel for each apk type, is only logged. Nothing
        // is sent back to the page.
        GdtApkDialogHelper.show(new GdtApkDialogListener() {
            @Override
            public void onConfirm(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @JavascriptInterface
    public String et(JSONObject jsonObject) {
        // Encrypts the content with the logged-in user's access token as the key and the requested
        // type. Missing content or type, no user or token, or any exception gives an empty string.
        String content = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String type = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));


        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(type)) {
            return "";
        }
        UserInfo userInfo = RouterManager.getInstance().getAccountService().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.accessToken)) {
            return "";
        }

        try {
            return com.syvetor.base.utils.AesCrypto.encrypt(content, userInfo.accessToken, type);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @JavascriptInterface
    public String dt(JSONObject jsonObject) {
        // Inverse of et, with the same inputs and the same empty-string results for missing input,
        // no token or failure.
        String content = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String type = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));


        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(type)) {
            return "";
        }
        UserInfo userInfo = RouterManager.getInstance().getAccountService().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.accessToken)) {
            return "";
        }

        try {
            return com.syvetor.base.utils.AesCrypto.decrypt(content, userInfo.accessToken, type);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @JavascriptInterface
    public void showPackageInfo(JSONObject jsonObject) {
        // The activity is resolved from mContext, and the main service shows the dialog
        // asynchronously.
        RouterManager.getInstance().getMainService().showPasswordDialogAsync(ActivityUtils.getActivityByContext(mContext));
    }

    @JavascriptInterface
    public void trackMGet(JSONObject data) {
        // The feed banner controller is asked first. Only if it is missing or returns false does
        // the video manager get the data, so one report goes to at most one handler.
        if (data == null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());

        if (mFeedAdDisplaySupport != null && mFeedAdDisplaySupport.reportGet(data)) {
            return;
        }

        if (mVideoAdSupport != null && mVideoAdSupport.trackGet(data)) {

            return;
        }
    }

    @JavascriptInterface
    public void trackMPrepare(JSONObject data) {
        // Same order as trackMGet: the feed banner controller first, then the video manager if the
        // first did not accept the data.
        if (data == null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());

        if (mFeedAdDisplaySupport != null && mFeedAdDisplaySupport.reportPrepare(data)) {
            return;
        }
        if (mVideoAdSupport != null && mVideoAdSupport.trackPrepare(data)) {

            return;
        }
    }

    @JavascriptInterface
    public void enterMainPage(JSONObject data) {
        // The stats report is sent before the version request. The -2 argument is passed through
        // to VersionManager unchanged.
        StatsReporter.reportStage6();
        VersionManager.INSTANCE.requestVersion(-2);
    }

    @JavascriptInterface
    public void enableLightStatusBar(JSONObject data) {
        // The activity is checked here and fetched again inside the runnable. Light and dark
        // status bar styles are set through StatusBarUtils.
        if (getActivity() == null) {
            return;
        }
        ThreadUtils2.runInUiThread(() -> {
            StatusBarUtils.setLightStatusBar(getActivity());
        });
    }

    @JavascriptInterface
    public void disableLightStatusBar(JSONObject data) {
        if (getActivity() == null) {
            return;
        }
        ThreadUtils2.runInUiThread(() -> {
            StatusBarUtils.clearLightStatusBar(getActivity());
        });
    }

    @JavascriptInterface
    public boolean isLightStatusBar(JSONObject data) {
        // Runs synchronously on the bridge thread, unlike the two setters, which post to the UI
        // thread.
        return StatusBarUtils.isLightStatusBar(getActivity());
    }

    @JavascriptInterface
    public void zxggzt(final JSONObject data, final CompletionHandler completionHandler) {
        // StatusCollector.collect runs on CachedTaskRunner rather than the bridge or UI thread.
        // Its string is wrapped under one key and returned through the handler.
        CachedTaskRunner.getInstance().executeTask(() -> {
            String stringMessage = com.syvetor.business.statistics.StatusCollector.collect();
            JSONObject ret = new JSONObject();
            try {
                ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stringMessage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            completionHandler.complete(ret.toString());
        });
    }

    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject data) throws JSONException {
        // Always returns an empty string.
        return "";
    }

    /**
     * Declared as an inner class so callbacks can reach getWebView. The worker is set only after
     * loadAd returns, and fillAdInfo uses it to add ad details to each update.
     */
    abstract class AdCallback implements FeedDisplayListener {
        protected AdWorker worker;

        public void setWorker(AdWorker worker) {
            this.worker = worker;
        }


        /**
         * Order per update: ad details are added first, then the JSON is streamed through
         * setProgressData and also pushed to the page by loadUrl when the web view still exists.
         */
        public void sendResult(JSONObject res, CompletionHandler handler) {
            fillAdInfo(res);
            handler.setProgressData(res.toString());
            DWebView webView = getWebView();
            if (webView != null) {
                String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + res.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            }
        }

        /**
         * Adds the source type, position id and eCPM from the worker's loader. A null source
         * leaves sourceType null, and org.json's put then removes that key instead of storing
         * null.
         */
        public void fillAdInfo(JSONObject res) {
            if (worker != null) {
                AdLoader loader = worker.getAdLoader();
                if (loader != null) {
                    AdSource adSource = loader.getSource();
                    String sourceType = null;
                    if (adSource != null) {
                        sourceType = adSource.getSourceType();
                    }
                    String positionId = loader.getPositionId();
                    try {
                        res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceType);
                        res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionId);
                        res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loader.getAdInfo().getEcpm());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


}
