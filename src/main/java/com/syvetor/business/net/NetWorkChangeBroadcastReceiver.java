/*
 * Turns connectivity broadcasts into EventBus posts of NetworkChangeEvent: 0 when an active
 * network is available and 1 otherwise. Each broadcast posts exactly one event, after the
 * analytics helper has been told about the broadcast.
 */
package com.syvetor.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.NetworkChangeEvent;

/**
 * 监听网络动作的BroadcastReceiver
 */
public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        ConnectivityManager connectivityManager=context.getSystemService(ConnectivityManager.class);
        NetworkInfo activeNetwork=connectivityManager.getActiveNetworkInfo();
        // A null active network means there is no connection, so it is reported as 1, the same as
        // an unavailable one.
        if(activeNetwork!=null&&activeNetwork.isAvailable()){
            EventBus.getDefault().post(new NetworkChangeEvent(0));
        }else{
            EventBus.getDefault().post(new NetworkChangeEvent(1));
        }
    }
}
