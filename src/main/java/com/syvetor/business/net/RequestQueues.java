/*
 * Holds three lazily created Volley request queues that send over OkHttp with a Stetho network
 * interceptor. getQueue uses Volley's default setup, while getCpuQueue and getAppQueue go through
 * createQueue. createQueue sets a thread count, a disk cache in the app cache directory, and
 * response delivery on AsyncTask's serial executor. Each getter is synchronized, so the first
 * caller creates and starts the queue and later callers share it. Any context passed after that
 * first call is ignored.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import unnamed.AdSwitchUtils;
import unnamed.OkHttpStack;

public class RequestQueues {

    private static RequestQueue queue;
    private static RequestQueue cpuQueue;
    private static RequestQueue appQueue;

    private RequestQueues() {}

    public static synchronized RequestQueue getQueue(Context context) {
        if (queue == null) {
            OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor()).build();
            // Volley.newRequestQueue starts the queue itself, so there is no explicit start()
            // here.
            queue = Volley.newRequestQueue(context,
                    new OkHttpStack(client));
        }
        return queue;
    }

    public static synchronized RequestQueue getCpuQueue(Context context) {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        if (cpuQueue == null) {
            // At least 6 threads: on 4 cores max(6, 3) gives 6, and on 12 cores it gives 11.
            int maxThreads = Math.max(6, availableProcessors - 1);
            cpuQueue = createQueue(context, maxThreads);
        }
        return cpuQueue;
    }

    public static synchronized RequestQueue getAppQueue() {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        if (appQueue == null) {
            // Clamped to the range 1 to 4: 1 core gives max(1, min(4, 0)) = 1, and 8 cores gives
            // 4.
            int maxThreads = Math.max(1, Math.min(4, availableProcessors - 1));
            appQueue = createQueue(AppHelper.getApp(), maxThreads);
        }
        return appQueue;
    }

    /**
     * Not synchronized and not cached, so each call builds a new client, cache and started queue
     * that the caller then owns. When the ad switch is on, an application interceptor from
     * DeviceIdProvider is added, and OkHttp runs it before the network interceptor.
     */
    public static RequestQueue createQueue(Context context, int maxThreads) {
        File cacheFile = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor());
        if (AdSwitchUtils.isEnabled()) {
            DeviceIdProvider cached = DeviceIdProvider.getInstance(context.getApplicationContext());
            Interceptor interceptor = cached.getInterceptor();
            builder.addInterceptor(interceptor);
        }
        OkHttpClient client = builder.build();
        OkHttpStack okHttpStack = new OkHttpStack(client);
        BasicNetwork volleyHttpClientStack = new BasicNetwork(okHttpStack);
        // ExecutorDelivery on SERIAL_EXECUTOR runs response callbacks one at a time on a
        // background thread rather than on the main thread.
        RequestQueue cpuThreadQueue = new RequestQueue(new DiskBasedCache(cacheFile),
                volleyHttpClientStack,
                maxThreads,
                new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
        cpuThreadQueue.start();
        return cpuThreadQueue;
    }
}
