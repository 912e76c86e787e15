/*
 * Stores the whole map as one fastjson string under a single key in private preferences and parses
 * it back on every read. A save therefore replaces all entries, and each read returns a new map
 * whose changes are not kept until saved again.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.core.AdCoreContext;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad sources' id configs as the server last sent them, kept across runs, by source key.
 */
public final class AdSourceConfigCache {
    private static final String PREFS = "ad_source_config";
    private static final String KEY = "configs";

    private AdSourceConfigCache() {
    }

    private static SharedPreferences prefs() {
        return AdCoreContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void save(Map<String, AdSourceIDConfig> configs) {
        // apply writes to disk in the background, while reads through the same preferences see the
        // new string at once.
        prefs().edit().putString(KEY, JSON.toJSONString(configs)).apply();
    }

    /** The kept configs; an empty map before the server sent any. */
    public static Map<String, AdSourceIDConfig> getAdSourceIdConfigs() {
        String json = prefs().getString(KEY, null);
        Map<String, AdSourceIDConfig> configs = json == null ? null
                : JSON.parseObject(json, new TypeReference<HashMap<String, AdSourceIDConfig>>() {
                });
        // A stored string that parses to null also yields a new empty map.
        return configs != null ? configs : new HashMap<>();
    }
}
