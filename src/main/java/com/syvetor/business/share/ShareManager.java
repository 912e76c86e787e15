/*
 * Runs shares through UMShareAPI from one shared ShareManager, whose fluent with-methods store the
 * context, payload, platform type and tracking source and return that same instance. share,
 * shareText and shareImage each build a ShareAction, resolve the platform through setPlatform,
 * return early when none is set, attach web, text or image content, start the share, then log a
 * Sensors Data event labelled by getTrackName plus source. Fields persist until overwritten, so
 * values set for one share carry into the next. release drops the context, after which the share
 * methods log and return until withContext is called again.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.statistics.StatisticsKeys;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des:分享
 */
public class ShareManager {

    /**
     * Share-type codes read by setPlatform and getTrackName; TYPE_NONE matches no case, so it
     * leaves the platform unset and the share methods return without sharing.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_WECHAT_CIRCLE = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_QZONE = 4;
    public static final int TYPE_SINA = 5;

    /**
     * Marks int parameters meant to hold one of the TYPE_ constants; with source retention it is
     * kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {

    }

    /**
     * Defaults to WeChat until withShareType changes it, and as a field of the singleton it keeps
     * the last type set.
     */
    private int shareType = TYPE_WECHAT;

    private Context context;

    /**
     * Created on the first getInstance call; every with-method returns it.
     */
    private static ShareManager instance;

    /**
     * Kept beside shareBean because shareText also requires it to be non-empty.
     */
    private String shareJson;

    private ShareBean shareBean;

    // 用来上报神策统计
    private String source;

    private ShareManager() {
    }

    /**
     * Must be an Activity: every share method casts it to Activity, so another Context type would
     * throw ClassCastException there.
     */
    public ShareManager withContext(Context context) {
        this.context = context;
        return getInstance();
    }

    public static ShareManager getInstance() {
        if (null == instance) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * Parses only non-empty JSON; an empty or null string still replaces shareJson but leaves the
     * earlier shareBean in place. A parse error is not caught and reaches the caller.
     */
    public ShareManager withShareJson(String shareJson) {
        this.shareJson = shareJson;
        if (!TextUtils.isEmpty(this.shareJson)) {
            shareBean = JSON.parseObject(shareJson, ShareBean.class);
        }
        return getInstance();
    }

    public ShareManager withShareBean(ShareBean shareBean) {
        // Does not touch shareJson, so shareText still refuses unless an earlier withShareJson
        // left a non-empty string.
        this.shareBean = shareBean;
        return getInstance();
    }

    public ShareManager withShareType(@ShareType int shareType) {
        this.shareType = shareType;
        return getInstance();
    }

    public ShareManager withSource(String source) {
        this.source = source;
        return getInstance();
    }

    /**
     * 默认设置分享网页链接类型
     * @param listener
     */
    public void share(UMShareListener listener) {
        // A missing context or bean is only logged; nothing is shared or tracked.
        if (null == context || null == shareBean) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        ShareAction mShareAction = new ShareAction((Activity)context);
        ShareContent mShareContent = new ShareContent();
        // Content is attached before the platform check; setPlatform may show a toast and leave
        // the platform null, in which case the method returns without tracking.
        mShareAction.setShareContent(mShareContent);
        setPlatform(mShareAction);
        if (mShareAction.getPlatform() == null) {
            return;
        }
        setWebContent(mShareContent, shareBean);
        UMShareAPI.get(context).doShare((Activity)context, mShareAction, listener);

        // The event is recorded right after the share is started, whatever the listener later
        // reports. A null source is dropped, since org.json's put removes a key whose value is
        // null.
        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsKeys.keySearch, getTrackName());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
    }

    public void shareText(UMShareListener listener) {
        // Unlike share, this also needs a non-empty shareJson, yet it sends only shareBean's
        // content as plain text.
        if (null == context || null == shareBean || TextUtils.isEmpty(shareJson)) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        ShareAction mShareAction = new ShareAction((Activity)context);
        mShareAction.withText(shareBean.getContent());
        setPlatform(mShareAction);
        if (mShareAction.getPlatform() == null) {
            return;
        }

        UMShareAPI.get(context).doShare((Activity)context, mShareAction, listener);

        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsKeys.keySearch, getTrackName());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
    }

    /**
     * 分享图片
     * @param shareBitmap
     * @param iconBitmap
     * @param listener
     */
    public void shareImage(Bitmap shareBitmap, Bitmap iconBitmap, UMShareListener listener) {
        // Only the context is required here; shareBean and shareJson are not used.
        if (null == context) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        ShareAction mShareAction = new ShareAction((Activity)context);
        ShareContent mShareContent = new ShareContent();
        mShareAction.setShareContent(mShareContent);
        setPlatform(mShareAction);
        if (mShareAction.getPlatform() == null) {
            return;
        }
        setImageContent(mShareContent, shareBitmap, iconBitmap);
        UMShareAPI.get(context).doShare((Activity)context, mShareAction, listener);

        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsKeys.keySearch, getTrackName());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
    }

    /**
     * 设置分享图片
     * @param mShareContent
     * @param shareBitmap
     * @param iconBitmap
     */
    public void setImageContent(ShareContent mShareContent, Bitmap shareBitmap, Bitmap iconBitmap) {
        // The thumbnail comes from iconBitmap when given, otherwise from the shared bitmap itself.
        UMImage image = new UMImage(context, shareBitmap);
        if (iconBitmap != null) {
            image.setThumb(new UMImage(context, iconBitmap));
        } else {
            image.setThumb(new UMImage(context, shareBitmap));
        }
        mShareContent.mMedia = image;
    }

    /**
     * 设置分享内容
     */
    public void setWebContent(ShareContent content, ShareBean shareBean) {
        String shareUrl = null;
        try {
            // Percent-decoded with the platform default charset, so "a%20b" becomes "a b". A null
            // or malformed URL is printed and the UMWeb is built with a null URL instead of
            // stopping the share.
            shareUrl = URLDecoder.decode(shareBean.getWebUrl(), java.nio.charset.Charset.defaultCharset().name());
        } catch (Exception e) {
            e.printStackTrace();
            shareUrl = null;
        }

        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareBean.getTitle());//标题
        web.setDescription(shareBean.getContent());//描述
        // A thumbnail is added only for a non-empty icon URL.
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            web.setThumb(new UMImage(context, shareBean.getIconUrl()));  //缩略图
        }
        content.mMedia = web;
    }

    /**
     * 设置分享平台
     * @param mShareAction
     */
    private void setPlatform(ShareAction mShareAction) {
        // WeChat types are gated on AppHelper.isMicGranted, and QQ, Qzone and Sina on
        // UMShareAPI.isInstall; a failed gate shows a toast instead. TYPE_NONE and unknown values
        // set nothing, which makes the callers return.
        switch (shareType) {
            case TYPE_WECHAT:
                if (AppHelper.isMicGranted(context)) {
                    mShareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_WECHAT_CIRCLE:
                if (AppHelper.isMicGranted(context)) {
                    mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QQ:
                if (UMShareAPI.get(context).isInstall((Activity)context, SHARE_MEDIA.QQ)) {
                    mShareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QZONE:
                if (UMShareAPI.get(context).isInstall((Activity)context, SHARE_MEDIA.QZONE)) {
                    mShareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_SINA:
                if (UMShareAPI.get(context).isInstall((Activity)context, SHARE_MEDIA.SINA)) {
                    mShareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            default:
                break;
        }
    }

    private String getTrackName() {
        // WeChat, WeChat circle, QQ and Sina get their own labels; TYPE_QZONE, TYPE_NONE and any
        // other value fall through to the final label.
        switch (shareType) {
            case TYPE_WECHAT:
                return StringDecoder.decode(new byte[]{}, new byte[]{});

            case TYPE_WECHAT_CIRCLE:
                return StringDecoder.decode(new byte[]{}, new byte[]{});

            case TYPE_QQ:
                return StringDecoder.decode(new byte[]{}, new byte[]{});

            case TYPE_SINA:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    public void release() {
        // Clears the only context reference so the singleton stops holding the Activity; the other
        // fields stay set for the next share.
        context = null;
    }
}
