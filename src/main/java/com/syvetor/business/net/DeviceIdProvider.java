/*
 * A singleton made lazily with double-checked locking: the first getInstance call's context is
 * kept, and later contexts are ignored. The volatile field makes the finished object visible to
 * other threads. getInterceptor returns an OkHttp interceptor that sets the deviceId header from
 * the Android id on every request, replacing any earlier value of that header.
 */
package com.syvetor.business.net;

import android.content.Context;

import okhttp3.Interceptor;

/**
 * Test-server requests (AdSwitchUtils on) carry the device id that NetParams uses, so the server sees the same device
 * as the request bodies do; its header name is the plain "deviceId".
 */
public class DeviceIdProvider {
    private static volatile DeviceIdProvider instance;
    private final Context context;

    private DeviceIdProvider(Context context) {
        this.context = context;
    }

    public static DeviceIdProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdProvider.class) {
                if (instance == null) {
                    instance = new DeviceIdProvider(context);
                }
            }
        }
        return instance;
    }

    public Interceptor getInterceptor() {
        return chain -> chain.proceed(chain.request().newBuilder()
                .header("deviceId", String.valueOf(com.syvetor.business.utils.DeviceUtils.getAndroidId(context))).build());
    }
}
