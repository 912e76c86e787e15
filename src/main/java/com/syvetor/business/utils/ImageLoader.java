/*
 * Loads still images and Lottie animations into views. URLs are routed by their lower-cased
 * suffix: Glide handles still images and Lottie handles animations, and an optional callback is
 * told of success or failure. Most public methods are thin wrappers that end in loadSized,
 * loadLottieWithListeners or a direct Glide request. Every Lottie path here sets infinite repeat
 * before playing. The suffix constants are decoded once, when the class is initialised.
 */
package com.syvetor.business.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

import com.syvetor.vipgift.StringDecoder;
import unnamed.CachedTaskRunner;

public class ImageLoader {

    /**
     * For URLs ending in this suffix, Glide writes only the fetched source data to its disk cache,
     * not the decoded results.
     */
    private static final String dataCachedSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A url ending in either this suffix or the next one is played as an animation by
     * loadAnimationOrImage; the two are handled identically.
     */
    private static final String animationSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String altAnimationSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Passing 0 for both sizes means no override, so Glide sizes the image from the view.
     */
    public static void load(Context context, ImageView iv, String url) {
        loadSized(context, iv, url, 0, 0);
    }

    /**
     * Does nothing for an empty or null url or a null view. The size override applies only when
     * both w and h are positive; for example, 120 by 0 loads at the view's own size. The url is
     * lower-cased before the suffix test, so the suffix matches in any letter case.
     */
    public static void loadSized(Context context, ImageView iv, String url, int w, int h) {
        if (!TextUtils.isEmpty(url) && iv != null) {
            if (url.toLowerCase().endsWith(dataCachedSuffix)) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);

                if (w > 0 && h > 0) {
                    options = options.override(w, h);
                }

                Glide.with(context).load(url).apply(options).into(iv);
            } else {
                RequestOptions options = new RequestOptions();

                if (w > 0 && h > 0) {
                    options = options.override(w, h);
                }

                Glide.with(context).load(url).apply(options).into(iv);
            }
        }
    }

    /**
     * The placeholder is used only in the non-suffix branch, as Glide's error and fallback
     * drawable. A url with the cache suffix gets the data-only disk cache instead.
     */
    public static void loadWithPlaceholder(Context context, ImageView iv, String url, int placeholder) {
        if (!TextUtils.isEmpty(url) && iv != null) {
            if (url.toLowerCase().endsWith(dataCachedSuffix)) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);

                Glide.with(context).load(url).apply(options).into(iv);
            } else {
                RequestOptions options = new RequestOptions()
                        .error(placeholder)
                        .fallback(placeholder);

                Glide.with(context).load(url).apply(options).into(iv);
            }

        }
    }

    /**
     * A url ending in either animation suffix is played by Lottie on repeat. Anything else is
     * loaded as a still image through load, which accepts the view because LottieAnimationView is
     * an ImageView.
     */
    public static void loadAnimationOrImage(Context context, LottieAnimationView iv, String url) {
        if (!TextUtils.isEmpty(url) && iv != null) {
            if (url.toLowerCase().endsWith(animationSuffix)) {
                iv.setAnimationFromUrl(url);
                iv.setRepeatCount(ValueAnimator.INFINITE);
                iv.playAnimation();
            } else if(url.toLowerCase().endsWith(altAnimationSuffix)){
                iv.setAnimationFromUrl(url);
                iv.setRepeatCount(ValueAnimator.INFINITE);
                iv.playAnimation();
            } else {
                load(context, iv, url);
            }
        }
    }

    public static void loadLottie(LottieAnimationView iv, String url) {
        loadLottieWithListeners(iv, url, null, null);
    }

    public static void loadLottieOrFallback(LottieAnimationView iv, String url, String fallback) {
        loadLottieWithCallback(iv, url, fallback, null);
    }
    /**
     * A non-empty url goes to Lottie, with listeners that forward to the callback. An empty url
     * instead loads fallback through Glide at immediate priority. A null callback is allowed in
     * both branches and is simply not notified.
     */
    public static void loadLottieWithCallback(LottieAnimationView iv, String url, String fallback, LoadCallback callback) {

        if (!TextUtils.isEmpty(url)) {
            loadLottieWithListeners(iv, url, composition -> notifyLoaded(callback, composition), e -> notifyFailed(callback, e));
        } else {
            Glide.with(iv.getContext()).load(fallback)
                    .priority(Priority.IMMEDIATE)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return notifyReady((Drawable) resource, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            if (callback != null) {
                                callback.onFailed();
                            }
                            // Returning false lets Glide carry on with its normal failure handling
                            // on the target.
                            return false;
                        }

                        public boolean notifyReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (callback != null) {
                                callback.onLoaded();
                            }
                            // Returning false lets Glide still set the drawable on the view after
                            // the callback has run.
                            return false;
                        }
                    })
                    .into(iv);
        }
    }

    /**
     * Only signals the callback; the composition itself is not passed on.
     */
    private static void notifyLoaded(LoadCallback callback, LottieComposition composition) {
        if (callback != null) {
            callback.onLoaded();
        }
    }

    private static void notifyFailed(LoadCallback callback, Throwable e) {
        if (callback != null) {
            callback.onFailed();
        }
    }

    /**
     * Each listener is attached only when it is non-null. The failure listener replaces any
     * earlier one on the view. The composition listener is added to the view's list, so repeated
     * calls on the same view accumulate composition listeners.
     */
    public static void loadLottieWithListeners(LottieAnimationView iv, String url,
            LottieOnCompositionLoadedListener listener, LottieListener<Throwable> failureListener) {
        if (!TextUtils.isEmpty(url) && iv != null) {
            iv.setAnimationFromUrl(url);
            if (failureListener != null) {
                iv.setFailureListener(failureListener);
            }

            if (listener != null) {
                iv.addLottieOnCompositionLoadedListener(listener);
            }
            iv.setRepeatCount(ValueAnimator.INFINITE);
            iv.playAnimation();
        }
    }

    /**
     * Starts Lottie's asynchronous fetch of the url with the application context. The returned
     * task is not kept, so no result reaches the caller.
     */
    public static void preloadComposition(String url) {
        LottieCompositionFactory.fromUrl(AppHelper.getApp(), url);
    }

    /**
     * fromUrlSync blocks the calling thread until the fetch finishes. Any exception thrown while
     * loading or applying the composition is printed and swallowed.
     */
    public static void setCompositionFromCache(LottieAnimationView iv, String url) {
        try {
            final LottieComposition composition = LottieCompositionFactory.fromUrlSync(AppHelper.getApp(), url).getValue();
            iv.setComposition(composition);
            iv.playAnimation();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the work to CachedTaskRunner. It opens a connection with a decoded request method and
     * proceeds only on a 200 response with no error stream, then chooses what to do by content
     * type.
     */
    private static void downloadAndPlay(LottieAnimationView iv, String url) {
        CachedTaskRunner.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    URL ourl = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) ourl.openConnection();

                    connection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    connection.connect();

                    if (connection.getErrorStream() == null && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        String contentType = connection.getContentType();
                        // A content type containing this decoded marker is read as a zip stream
                        // into Lottie. The streams and the connection are closed only after the
                        // composition result arrives.
                        if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            InputStream is = connection.getInputStream();
                            ZipInputStream zis = new ZipInputStream(is);

                            LottieCompositionFactory.fromZipStream(zis, null).addListener(new LottieListener() {
                                @Override
                                public void onResult(Object o) {
                                    applyComposition((LottieComposition) o);
                                }

                                public void applyComposition(LottieComposition composition) {
                                    iv.setComposition(composition);
                                    iv.setRepeatCount(ValueAnimator.INFINITE);
                                    iv.playAnimation();

                                    try {
                                        zis.close();
                                        is.close();
                                        connection.disconnect();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // For the other content-type marker, Lottie fetches the url again by
                            // itself, so this connection is disconnected without its body being
                            // read.
                            iv.setAnimationFromUrl(url);
                            iv.setRepeatCount(ValueAnimator.INFINITE);
                            iv.playAnimation();
                            connection.disconnect();
                        }
                    }

                } catch (IOException e) {
                    // Network and I/O failures are printed, and nothing is shown in the view.
                    e.printStackTrace();
                }
            }
        });
    }
}
