package com.tencent.mmkv;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for MMKV (com.tencent.mmkv), whose native store does not load on the JVM: one in-memory key-value
 * store per id, for the process's life, with the members the app calls.
 */
public class MMKV {
    private static final Map<String, MMKV> STORES = new HashMap<>();
    private final Map<String, Object> values = new HashMap<>();

    public static synchronized MMKV mmkvWithID(String mmapID) {
        MMKV kv = STORES.get(mmapID);
        if (kv == null) {
            kv = new MMKV();
            STORES.put(mmapID, kv);
        }
        return kv;
    }

    /**
     * No initialize call is needed first, unlike MMKV, whose defaultMMKV throws
     * IllegalStateException until MMKV.initialize has run.
     */
    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public synchronized boolean encode(String key, Object value) {
        values.put(key, value);
        return true;
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public synchronized String decodeString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }
}
