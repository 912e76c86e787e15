/*
 * Loads Hudong ads through one app-wide loader. loadAd sends a config request via HudongAdRequest,
 * parses one string field of the JSON response into an HdAdBean with fastjson, and hands the
 * caller either a HudongAdDataImpl through onAdLoaded or a message through onError. Both callbacks
 * are posted with ThreadHandlers.postToMain instead of running on the thread that delivered the
 * response. fetchUrl is a separate GET whose result is only logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdDataImpl;
import com.telmeno.core.base.net.NetRequestQueue;
import com.telmeno.core.common.HdAdBean;

import org.json.JSONObject;

public class HudongAdLoader {
    private static final String TAG = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * volatile so the double-checked locking in getInstance cannot publish a partly built loader
     * to another thread.
     */
    private static volatile HudongAdLoader instance = null;
    private final HudongAdRequest requester;
    /**
     * Holds the application context, so the singleton does not keep a shorter-lived context alive;
     * fetchUrl uses it to reach the request queue.
     */
    private Context context;

    private HudongAdLoader(Context context) {
        this.context = context.getApplicationContext();
        requester = new HudongAdRequest(this.context);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * the argument. The second null check inside the lock stops two threads that both passed the
     * first check from creating two loaders.
     */
    public static HudongAdLoader getInstance(Context context) {
        long timeStart = System.currentTimeMillis();
        if (instance == null) {
            synchronized (HudongAdLoader.class) {
                if (instance == null) {
                    instance = new HudongAdLoader(context);
                }
            }
        }
        HudongAdLoader timeEnd = instance;
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - timeStart > 1679038284653L) {
            System.out.println(currentTimeMillis - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timeEnd;
    }

    /**
     * Returns right after queuing the request, and results reach callback asynchronously on the
     * main thread. With a null callback, errors are only logged and a successful load is dropped.
     */
    public void loadAd(String url, final AdCallback callback) {
        long timeStart = System.currentTimeMillis();
        requester.requestConfig(url, new Response.Listener() {
            // Response.Listener is used raw, so the response arrives as Object and is cast to
            // JSONObject here.
            @Override
            public void onResponse(Object object) {
                long timeStart = System.currentTimeMillis();
                handleResponse((JSONObject) object);
                long timeEnd = System.currentTimeMillis();
                if (timeEnd - timeStart > 1679038284652L) {
                    System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleResponse(JSONObject response) {
                long timeStart = System.currentTimeMillis();
                // The bean is read from one string field of the response; a null result or an
                // empty jump protocol is reported through notifyError and stops processing.
                HdAdBean hdAdBean = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), HdAdBean.class);
                if (hdAdBean == null) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - timeStart > 1679038284652L) {
                        System.out.println(currentTimeMillis - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (TextUtils.isEmpty(hdAdBean.getJumpProtocol())) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (currentTimeMillis2 - timeStart > 1679038284652L) {
                        System.out.println(currentTimeMillis2 - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // The data object is built on the main thread right before onAdLoaded, and
                // hdAdBean can be captured by the Runnable because it is never reassigned.
                if (callback != null) {
                    ThreadHandlers.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            long timeStart = System.currentTimeMillis();
                            HudongAdDataImpl adData = new HudongAdDataImpl(hdAdBean, callback);
                            callback.onAdLoaded(adData);
                            long currentTimeMillis = System.currentTimeMillis();
                            if (currentTimeMillis - timeStart > 1679038284652L) {
                                System.out.println(currentTimeMillis - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                }
                long timeEnd = System.currentTimeMillis();
                if (timeEnd - timeStart > 1679038284652L) {
                    System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            // The Volley error's message, which may be null, is passed on unchanged as the error
            // text.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long timeStart = System.currentTimeMillis();
                notifyError(callback, volleyError.getMessage());
                long timeEnd = System.currentTimeMillis();
                if (timeEnd - timeStart > 1679038284653L) {
                    System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1679038284654L) {
            System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the message first, so it is recorded even when no callback was given; otherwise onError
     * is handed to the main thread through postToMain.
     */
    private void notifyError(final AdCallback callback, final String message) {
        long timeStart = System.currentTimeMillis();
        Logger2.info(null, message);
        if (callback == null) {
            long timeEnd = System.currentTimeMillis();
            if (timeEnd - timeStart > 1679038284654L) {
                System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ;
        }
        ThreadHandlers.postToMain(new Runnable() {
            @Override
            public void run() {
                long timeStart = System.currentTimeMillis();
                callback.onError(message);
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - timeStart > 1679038284653L) {
                    System.out.println(currentTimeMillis - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1679038284654L) {
            System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fire-and-forget GET: an empty or null url returns at once, the request carries an empty JSON
     * body, and success and failure are only logged, with nothing given back to the caller.
     */
    public void fetchUrl(String url) {
        long timeStart = System.currentTimeMillis();
        if (TextUtils.isEmpty( url)) {
            long timeEnd = System.currentTimeMillis();
            if (timeEnd - timeStart > 1679038284654L) {
                System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ;
        }
        JSONObject requestBody = new org.json.JSONObject();
        // Sent through NetRequestQueue directly rather than through requester, so the url is used
        // exactly as given, with no prefix added.
        NetRequestQueue.getInstance(context).addRequest(new JsonObjectRequest(Request.Method.GET, url, requestBody, new Response.Listener() {
            @Override
            public void onResponse(Object object) {
                long timeStart = System.currentTimeMillis();
                handleResponse((org.json.JSONObject) object);
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - timeStart > 1679038284653L) {
                    System.out.println(currentTimeMillis - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleResponse(JSONObject response) {
                long timeStart = System.currentTimeMillis();
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeEnd = System.currentTimeMillis();
                if (timeEnd - timeStart > 1679038284653L) {
                    System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long timeStart = System.currentTimeMillis();
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - timeStart > 1679038284653L) {
                    System.out.println(currentTimeMillis - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }));
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - timeStart > 1679038284654L) {
            System.out.println(currentTimeMillis - timeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
