/*
 * getResponse returns a WebResourceResponse read from the cache file, or null when it has no
 * cached answer. It blocks its calling thread while it fetches. The Builder collects settings, and
 * build() hands it to the interceptor, which makes one OkHttp client with the timeouts at
 * construction. Because the builder itself is kept, later changes to its cache settings still
 * reach getResponse, but later timeout changes do not.
 */
package com.syvetor.business.net.webviewcache;

import android.content.Context;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.config.a;

/**
 * The web pages' resource cache: a GET of a file whose extension the config names is fetched once and kept under the
 * cache folder; with CacheType.FORCE the kept copy answers later requests. Other requests go to the WebView itself.
 */
public class MyWebViewCacheInterceptor {
    private final Builder builder;
    private final OkHttpClient client;

    private MyWebViewCacheInterceptor(Builder builder) {
        this.builder = builder;
        client = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeoutSecond, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeoutSecond, TimeUnit.SECONDS)
                .build();
    }

    public WebResourceResponse getResponse(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // Only URLs whose extension the config contains are handled. A URL with no extension, such
        // as one ending in a slash, or a missing config gives null.
        if (extension == null || extension.isEmpty() || builder.extensionConfig == null || !builder.extensionConfig.contains(extension)) {
            return null;
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // The file name is the URL's hash in hex plus its extension, so a hash of 255 on a .js URL
        // gives ff.js. Query strings change the hash, so each distinct URL gets its own file.
        File file = new File(builder.cachePath, Integer.toHexString(url.hashCode()) + "." + extension);
        try {
            // Only FORCE with an existing file skips the network. In NORMAL mode every call
            // fetches again and overwrites the file before answering from it.
            if (!(builder.cacheType == CacheType.FORCE && file.exists())) {
                // execute() is synchronous, so the caller waits up to the connect and read
                // timeouts.
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        return null;
                    }
                    // The whole body is read into memory before the file is opened, so a failed
                    // download leaves any earlier copy intact.
                    byte[] bytes = response.body().bytes();
                    builder.cachePath.mkdirs();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(bytes);
                    }
                }
            }
            return new WebResourceResponse(mimeType, "UTF-8", new FileInputStream(file));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Collects settings with setters that return the builder for chaining. The interceptor keeps
     * this builder and reads cachePath, cacheType and extensionConfig on each request.
     */
    public static class Builder {
        private final Context context;
        private File cachePath;
        private File dynamicCachePath;
        private long cacheSize;
        private long connectTimeoutSecond = 20;
        private long readTimeoutSecond = 20;
        private CacheType cacheType = CacheType.NORMAL;
        private a extensionConfig;
        private boolean debug;

        public Builder(Context context) {
            this.context = context;
            cachePath = new File(context.getCacheDir(), "webcache");
        }

        public Builder setCachePath(File path) {
            cachePath = path;
            return this;
        }

        public Builder setDynamicCachePath(File path) {
            dynamicCachePath = path;
            return this;
        }

        public Builder setCacheSize(long size) {
            cacheSize = size;
            return this;
        }

        public Builder setConnectTimeoutSecond(long seconds) {
            connectTimeoutSecond = seconds;
            return this;
        }

        public Builder setReadTimeoutSecond(long seconds) {
            readTimeoutSecond = seconds;
            return this;
        }

        public Builder setCacheType(CacheType type) {
            cacheType = type;
            return this;
        }

        public Builder setExtensionConfig(a config) {
            extensionConfig = config;
            return this;
        }

        public Builder setDebug(boolean isDebug) {
            debug = isDebug;
            return this;
        }

        public MyWebViewCacheInterceptor build() {
            return new MyWebViewCacheInterceptor(this);
        }
    }
}
