/*
 * Declares the calls that Cocos script code can make into Android over a DSBridge webview bridge,
 * and supplies static helpers that an implementing class can delegate to. Each helper reads its
 * arguments from the JSONObject sent by the script under decoded keys. Synchronous calls return a
 * JSON string or primitive directly. Asynchronous ones answer through a DSBridge
 * CompletionHandler, using setProgressData for intermediate updates and complete for the final
 * answer. Storage helpers share one decoded key prefix, and the loading helpers pass a single
 * dialog instance back and forth through their caller.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.CompressUtils;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.NotchUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.UpdateFileStorage;
import com.syvetor.business.download.update.UpdateInstallListener;
import com.syvetor.business.download.update.UpdatePluginStorage;
import com.syvetor.business.download.update.UpdateNotifier;
import com.syvetor.business.download.update.UpdateProgressListener;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PageTracker;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadListener;
import unnamed.DownloadManager;
import unnamed.DownloadRequest;
import unnamed.DownloadTaskBuilder;
import unnamed.RouterManager;
import unnamed.ThreadExecutor;
import unnamed.ThreadUtils2;

import wendu.dsbridge.CompletionHandler;

/**
 * cocos 与 Android 交互
 */
public interface ICocosBridgeHandle {
    /**
     * 关闭
     */
    void close(JSONObject jsonObject);

    /***
     * 显示Toast
     */
    void toast(JSONObject jsonObject);

    /**
     * 系统浏览器打开url链接
     */
    void openByBrowser(JSONObject jsonObject, CompletionHandler handler);

    /**
     * 获取网络状态
     */
    String getNetworkState(JSONObject jsonObject);

    /**
     * 获取网络状态
     */
    void getNetworkStateCompletionHandler(JSONObject jsonObject, CompletionHandler completionHandler);

    /**
     * 跳转页面
     */
    void launch(JSONObject jsonObject);

    /**
     * 跳转页面
     */
    void getLaunchStatus(JSONObject jsonObject, CompletionHandler completionHandler);

    /***
     * 加载广告SDK
     */
    void loadAdSdk(JSONObject jsonObject, CompletionHandler handler);

    /**
     * 加载广告
     */
    void loadAdView(JSONObject jsonObject);

    /**
     * 显示加载广告
     */
    void showAdView(JSONObject jsonObject);

    /**
     * 隐藏广告
     */
    void hideAdView(JSONObject jsonObject);

    /**
     * 广告
     */
    void showAd(JSONObject jsonObject);

    /**
     * 是否关闭了广告
     * @return boolean true 关闭了广告
     */
    boolean isCloseAd(JSONObject jsonObject);

    /**
     * 获取用户信息
     */
    String userInfo(JSONObject jsonObject);

    /**
     * 设置本地存储
     */
    boolean setItem(JSONObject jsonObject);

    /**
     * 已下载的安装包列表
     */
    void downloadedApkFileList(JSONObject jsonObject, CompletionHandler completionHandler);

    /**
     * 获取本地存储
     */
    String getItem(JSONObject jsonObject);

    /**
     * 移除本地存储
     */
    void removeItem(JSONObject jsonObject);

    /**
     * 显示加载
     */
    void showLoading(JSONObject jsonObject);

    /**
     * 隐藏加载
     */
    void hideLoading(JSONObject jsonObject);

    /**
     * 获取刘海/水滴屏高度
     */
    double notchHeight(JSONObject jsonObject);

    /**
     * 下载文件，该函数主要是针对安装包
     */
    void downloadApk(JSONObject jsonObject);

    /**
     * 判断APP是否安装成功
     */
    boolean isAppInstall(JSONObject jsonObject);

    /**
     * 使能后退键
     */
    void enableOnBackpressed(JSONObject jsonObject);

    /**
     * 是否允许onResume 与 onPause
     */
    void enableOnResumeOnPause(JSONObject jsonObject);

    /**
     * 保存数据的时候，进行序列化和压缩
     */
    String saveDateForCompress(JSONObject jsonObject);

    /**
     * 震动
     */
    void vibrate(JSONObject jsonObject);

    /**
     * 显示无网络
     */
    void showNoNetworkDialog(JSONObject jsonObject, CompletionHandler completionHandler);

    /**
     * 下载文件以及进度
     */
    void downloadApkByProgressRate(JSONObject jsonObject, CompletionHandler completionHandler);

    /**
     * Returns a String built from the script's argument object; what the string holds is up to the
     * implementation.
     */
    String getPheadString(JSONObject jsonObject);



    /**
     * Completes the handler with an empty JSON object ("{}") only once the main service invokes
     * its callback, so the script's promise stays pending while the no-network UI is shown.
     */
    static void sShowNoNetworkDialog(Context context,
                                            CompletionHandler completionHandler){
        RouterManager.getInstance().getMainService().showNoNetwork(context,
                () -> completionHandler.complete(new JSONObject().toString()));
    }

    /**
     * Reports whether the URL could be opened under a decoded result key. The handler is completed
     * even if writing the flag throws, in which case the script receives an object without that
     * key.
     */
    static void sOpenByBrowser(Context context,final JSONObject jsonObject,CompletionHandler completionHandler){
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObjectCallback = new JSONObject();
        try {
            boolean success = unnamed.AppUtils2.openUrl(context,url);
            if (success){
                jsonObjectCallback.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }else {
                jsonObjectCallback.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        completionHandler.complete(jsonObjectCallback.toString());
    }

    /**
     * Builds a single-field JSON string describing connectivity. When the device is disconnected,
     * and for any NetworkType not listed in the switch, the description stays the empty string.
     */
    static String sGetNetworkState(){
        boolean isConnectNetwork = NetworkUtils.isConnected();
        String stateDesc = "";
        if (isConnectNetwork){
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            // Each listed NetworkType maps to its own decoded label, and the break after each case
            // keeps a later label from overwriting it.
            switch (networkType){
                case NETWORK_ETHERNET:
                    stateDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_WIFI:
                    stateDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_4G:
                    stateDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_3G:
                    stateDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_2G:
                    stateDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_UNKNOWN:
                    stateDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
            }
        }

        //返回状态
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stateDesc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
    /**
     * Ignores a null argument or empty text, so the script can call it without a toast appearing.
     */
    static void sTosat(JSONObject jsonObject){
        if (jsonObject == null) return;
        String content = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(content)) return;
        // The toast is posted to the main thread because Android toasts need a Looper thread, and
        // bridge calls may arrive on another thread. The content is captured by the Runnable,
        // which is why it must stay effectively final.
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.makeText(AppHelper.getApp(),content, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Navigates with ARouter to a route given as a URI string. An empty route is a no-op, and any
     * routing exception is only printed, so the script gets no error.
     */
    static void sLaunch(JSONObject jsonObject, NavCallback navCallback){
        if (jsonObject == null) return;
        String routePath = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isCallback = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(routePath)) return;
        try {
           Postcard postcard =  ARouter.getInstance().build(Uri.parse(routePath));
           // The NavCallback is attached only when the script sets the decoded boolean flag, which
           // defaults to false. Otherwise navigation is fire-and-forget.
           if(isCallback) {
               postcard.navigation(null, navCallback);
           }else{
               postcard.navigation();
           }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads from the default PreferenceStore. The stored key is the decoded prefix plus the
     * script's key, so scripts cannot address preference entries outside that namespace. A missing
     * entry returns the script-supplied default, or "" if none was given.
     */
    static String sGetItem(final JSONObject jsonObject){
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
        PreferenceStore preferenceStore = PreferenceStore.openDefaultPrefs(AppHelper.getApp());
        return preferenceStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key,value);
    }

    /**
     * Writes under the same prefixed key that sGetItem and sRemoveItem use, and returns
     * commitEdits' result so the script learns whether the write was persisted.
     */
    static boolean sSetItem(final JSONObject jsonObject){
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PreferenceStore preferenceStore = PreferenceStore.openDefaultPrefs(AppHelper.getApp());
        preferenceStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key,value);
        return preferenceStore.commitEdits();
    }

    /**
     * Deletes the prefixed entry. It must use the same prefix call as sGetItem and sSetItem, or
     * removal would target a different key.
     */
    static void sRemoveItem(final JSONObject jsonObject){
        PreferenceStore preferenceStore = PreferenceStore.openDefaultPrefs(AppHelper.getApp());
        final String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        preferenceStore.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
    }

    /**
     * Returns the dialog that the caller must keep and pass back on later calls and to
     * sHideLoading. A non-null dialog is reused; a null one is created for the context's Activity,
     * falling back to the tracked current Activity.
     */
    static LoadingV2Dialog sShowLoading(Context context,LoadingV2Dialog loadingDialog, final JSONObject jsonObject){
        if (loadingDialog == null){
            Activity activity = ActivityUtils.getActivityByContext(context);
            // Falls back to the tracked current Activity when the context cannot be resolved to
            // one. If neither gives an Activity, null is returned and nothing is shown.
            if (activity == null){
                activity = PageTracker.getInstance().getCurrentActivity();
            }
            if (activity != null){
                loadingDialog = new LoadingV2Dialog(activity);
            }
        }
        if (loadingDialog != null){
            // Image URL and cancelability are reapplied on every call with a non-null argument.
            // Cancelable defaults to false, so the user cannot dismiss the dialog unless the
            // script allows it.
            if (jsonObject != null){
                String imageUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean cancelable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false);
                loadingDialog.setImageUrl(imageUrl);
                loadingDialog.setCancelable(cancelable);
            }
            loadingDialog.show();
        }
        return loadingDialog;
    }
    /**
     * Accepts null so the script may hide before any dialog was ever created.
     */
    static void sHideLoading(LoadingV2Dialog loadingDialog){
        //关闭加载框
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    /**
     * 水滴屏或刘海屏高度（dp）
     */
    static double sNotchHeight(Activity activity){
        // The cutout height comes in pixels and is converted to dp for the script. For example, 96
        // px at a density of 3.0 gives 32.0 dp.
        int cutoutHeight = NotchUtils.getCutoutHeight(activity);
        return DisplayUtils.pxToDp(cutoutHeight);
    }

    /**
     * Serializes whatever object the account service returns with fastjson, so the script sees
     * that object's bean properties as JSON.
     */
    static String sUserInfo(){
        Object userInfo = RouterManager.getInstance().getAccountService().getUserInfo();
        return JSON.toJSONString(userInfo);
    }

    /**
     * Starts an update download through DownloadManager with a chain of handlers. Force update
     * defaults to false, the URL to "", and the file name to the current epoch milliseconds, so
     * unnamed requests still get distinct names.
     */
    static void sDownloadApk(JSONObject jsonObject){
        boolean isForce = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false); //是否为强制更新
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""); //下载地址
        String fileName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis())); //文件名
        DownloadRequest request = new DownloadRequest();
        request.setForceUpdate(isForce);
        request.setUrl(url);
        request.setFileName(fileName);
        DownloadTaskBuilder builder = DownloadTaskBuilder.create();
        builder.add(new UpdatePluginStorage());
        // A forced update skips the notifier stage, so only non-forced downloads get the extra
        // notification handler. The install notification and install listener are added in both
        // cases.
        if (!isForce) {//非强制更新
            builder.add(new com.syvetor.business.download.update.UpdateNotifier());//通知
        }
        builder.add(new NotificationInstallCreator());
        builder.add(new com.syvetor.business.download.update.UpdateInstallListener());//安装监听
        DownloadManager.getInstance().start(request, builder);
    }

    /**
     * Returns false for a null argument or an empty package name; otherwise the answer is whatever
     * AppHelper.hasPermission reports for that package.
     */
    static boolean sIsAppinstall(JSONObject jsonObject){
        if (jsonObject == null) return false;
        String packageName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) return false;
        return AppHelper.hasPermission(AppHelper.getApp(),packageName);

    }

    /**
     * Downloads a file into a cache directory chosen by a tag and streams status to the script. An
     * empty URL returns without ever completing the handler, so the caller receives no callback.
     * The file name defaults to the URL itself.
     */
    static void sDownloadApkByProgressRate(JSONObject jsonObject,CompletionHandler completionHandler) {
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""); //下载地址
        String fileName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url); //文件名
        String tag = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})); //缓存目录
        if (TextUtils.isEmpty(url)) return;
        DownloadRequest request = new DownloadRequest();
        request.setForceUpdate(false);
        request.setUrl(url);
        request.setFileName(fileName);
        DownloadTaskBuilder builder = DownloadTaskBuilder.create();
        builder.add(new UpdateFileStorage(tag));
        builder.add(new com.syvetor.business.download.update.UpdateInstallListener());//安装监听
        // Status codes for the script: 0 on start and 1 on each progress tick (both via
        // setProgressData, which keeps the call open), then 2 on success or -1 on error (both via
        // complete, which ends it).
        builder.add(new UpdateProgressListener(new DownloadListener() {
            @Override
            public void onStart() {

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.setProgressData(jsonObject.toString());
            }

            @Override
            public void onSuccess(File file) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(jsonObject.toString());
            }

            @Override
            public void onProgress(long current, long total) {
                JSONObject jsonObject = new JSONObject();
                // The ratio is computed in double to avoid integer division. For example, current
                // 512 and total 2048 give 0.25, formatted from 25.0. With total 0, a positive
                // current yields infinity and takes the first branch, while 0/0 yields NaN, which
                // fails the comparison and is formatted.
                double progress = current;
                progress/=total;
                String progressStr;
                if (progress > 1.0){
                    progressStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                }else {
                    progressStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),progress*100) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                try {
                    // Raw byte counts are sent alongside the formatted string so the script can
                    // compute its own display.
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),current);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),total);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),progressStr);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.setProgressData(jsonObject.toString());
            }

            @Override
            public void onError(Throwable e) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),-1);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                completionHandler.complete(jsonObject.toString());
            }

        }));
        DownloadManager.getInstance().start(request, builder);
    }

    /**
     * Filters the script's list of download descriptors down to those whose APK already exists and
     * is valid in the cache, answering with the surviving original objects in input order. A
     * missing array, or any exception while scanning, means the handler is never completed.
     */
    static void sDownloadApkFile(JSONObject jsonObject, CompletionHandler completionHandler) {
        JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonArray != null){
            final int length = jsonArray.length();
           // Directory listing and APK validation touch the disk, so they run on the executor
           // rather than the bridge thread. The completion is delivered from that worker thread.
           ThreadExecutor.getInstance().execute(new Runnable() {
               @Override
               public void run() {
                   try {
                       JSONArray callbackJsonArray = new JSONArray();
                       for (int i=0; i < length; i++){
                           JSONObject bean = jsonArray.getJSONObject(i);
                           String url = bean.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""); //下载地址
                           String fileName = bean.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url); //文件名
                           String tag = bean.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})); //缓存目录

                           // Uses the same tag and name defaults as sDownloadApkByProgressRate, so
                           // an entry is found only where that method would have stored it.
                           File cacheApkDir = UpdateFileStorage.getCacheFile(tag);
                           File[] files = cacheApkDir.listFiles();
                           // listFiles returns null for a missing or unreadable directory; such an
                           // entry is simply left out.
                           if(files != null) {
                               for (File file : files) {
                                   // Stops at the first regular file whose name matches the built
                                   // APK name. An invalid match is dropped rather than searching
                                   // further.
                                   if (TextUtils.equals(file.getName(), UpdateFileStorage.buildApkName(fileName)) && !file.isDirectory()) {
                                       if (AppUtils2.isValidApkFile(AppHelper.getApp(), file.getAbsolutePath())){
                                           callbackJsonArray.put(bean);
                                       }
                                       break;
                                   }
                               }
                           }


                       }
                       JSONObject callbackJson = new JSONObject();
                       callbackJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),callbackJsonArray);
                       completionHandler.complete(callbackJson.toString());
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
               }
           });

        }

    }

    /**
     * Adds a timestamp field to the caller's JSONObject, mutating it, then compresses the JSON
     * bytes with argument 3 and Base64-encodes them with NO_WRAP so the result is one line.
     */
    static String sSaveDateForCompress(JSONObject jsonObject){
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),System.currentTimeMillis());
            byte[] compressJSONObject  = CompressUtils.compress(jsonObject.toString().toString().getBytes(),3);
            return new String(Base64.encode(compressJSONObject,Base64.NO_WRAP), StandardCharsets.UTF_8);

        } catch (Exception e) {
            // On failure, the uncompressed JSON text is returned instead. The script must
            // therefore accept either form, and it may already include the timestamp if only
            // compression failed.
            e.printStackTrace();
            return jsonObject.toString();
        }
    }

    static void sVibrate(JSONObject jsonObject){

        // The duration defaults to 500 ms when the script omits it. Devices reporting no vibrator
        // are skipped silently.
        int milliseconds = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        Vibrator vibrator = ContextCompat.getSystemService(AppHelper.getApp(), Vibrator.class);
        if(vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }

    }

}
