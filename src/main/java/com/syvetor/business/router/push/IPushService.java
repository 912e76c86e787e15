/*
 * The push module's contract: set-up hooks that take either the Application or an Activity,
 * notification display and handling, and binding of a token and user. Nothing here fixes the order
 * of the hooks; the callers decide it.
 */
package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The push module's service. */
public interface IPushService extends IProvider {
    void preInit(Activity activity);

    void afterInit(Application application);

    void beforePrivacyInit(Application application);

    void afterGrantedInit(Activity activity);

    void showNotification(Context context, int index, PendingIntent intent, String title, String msg, String ticker, String group, int type, String channelId, String channelName);

    void deletePush();

    void onReceivePassThroughMessage();

    void onResume();

    String checkConfigInfo();

    void init(String token);

    void handleNotification(String notificationId);

    void initThirdPartyPush(Context context);

    void bindUser();

    String getPushInfo();
}
