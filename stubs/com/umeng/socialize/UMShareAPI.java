package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMediaObject;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for Umeng share's UMShareAPI (not rebuilt): one instance per process, holding the share config.
 * A share hands the content to the platform's app as a plain ACTION_SEND; a platform sign-in hands back the user
 * data the run or test gave with {@link #setPlatformInfo}, and fails when none was given.
 */
public class UMShareAPI {
    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> PLATFORM_INFO = new EnumMap<>(SHARE_MEDIA.class);
    private UMShareConfig config;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig shareConfig) {
        config = shareConfig;
    }

    /** The user data a sign-in with this platform answers (null: none). */
    public static void setPlatformInfo(SHARE_MEDIA platform, Map<String, String> info) {
        if (info == null) {
            PLATFORM_INFO.remove(platform);
        } else {
            PLATFORM_INFO.put(platform, info);
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        SHARE_MEDIA platform = action.getPlatform();
        if (platform == null) {
            listener.onError(null, new IllegalArgumentException("no platform"));
            return;
        }
        listener.onStart(platform);
        ShareContent content = action.getShareContent();
        UMediaObject media = content.mMedia;
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(platform.getPackageName()).setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, media != null ? media.toUrl() : content.mText);
        if (media != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
        }
        try {
            activity.startActivity(intent);
            // Reports success once the send activity has started, unlike Umeng's doShare, which
            // waits for the platform's answer and may call onCancel; this stub never calls
            // onCancel.
            listener.onResult(platform);
        } catch (RuntimeException e) {
            listener.onError(platform, e);
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> info = PLATFORM_INFO.get(platform);
        if (info == null) {
            listener.onError(platform, 2, new IllegalStateException("not signed in"));
        } else {
            listener.onComplete(platform, 2, info);
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        PLATFORM_INFO.remove(platform);
        listener.onComplete(platform, 1, null);
    }

    /**
     * Does nothing, unlike Umeng's, which hands the result on to the platform's handler so that
     * its callbacks arrive.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
