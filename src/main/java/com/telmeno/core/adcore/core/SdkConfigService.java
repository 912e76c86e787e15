/*
 * Counts ad shows and clicks per day in the private preferences file ad_core_counts, one integer
 * key per kind and date. LoaderListener calls countShow and countClick, and the two getters read
 * the same daily key, so each new day starts at zero.
 */
package com.telmeno.core.adcore.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.telmeno.core.base.services.ISdkConfigService;

/**
 * The ad core's ISdkConfigService: how many ads were shown and clicked today; the ad worker counts them.
 */
public class SdkConfigService implements ISdkConfigService {
    private static final String SHOW = "show";
    private static final String CLICK = "click";

    static void countShow() {
        count(SHOW);
    }

    static void countClick() {
        count(CLICK);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ad_core_counts", Context.MODE_PRIVATE);
    }

    private static String key(String what) {
        // Appends the current date as yyyyMMdd to the kind, so each day gets its own key and older
        // keys are never read again.
        return what + DateFormat.format("yyyyMMdd", System.currentTimeMillis());
    }

    private static void count(String what) {
        Context context = AdCoreContext.getContext();
        // If there is no context yet, the event goes uncounted.
        if (context != null) {
            SharedPreferences prefs = prefs(context);
            prefs.edit().putInt(key(what), prefs.getInt(key(what), 0) + 1).apply();
        }
    }

    @Override
    public int getAdShowTimes(Context context) {
        return prefs(context).getInt(key(SHOW), 0);
    }

    @Override
    public int getAdClickTimes(Context context) {
        return prefs(context).getInt(key(CLICK), 0);
    }
}
