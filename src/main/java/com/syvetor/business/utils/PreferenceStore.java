/*
 * Wraps SharedPreferences files with null-tolerant getters and a held editor. Puts stay pending in
 * that editor until commitEdits or applyEdits. Each open call builds a fresh wrapper around the
 * named file, except getInstance, which keeps one shared wrapper. Three named files are reached
 * through numbered and role-named openers, and initAll and clearAll act on all three.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

import com.syvetor.vipgift.StringDecoder;
import unnamed.CachedTaskRunner;

public final class PreferenceStore {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built store to
     * other threads.
     */
    private static volatile PreferenceStore instance;
    private SharedPreferences prefs;
    /**
     * Obtained once in open and then reused, so puts from several calls gather in one batch until
     * a commit. clear also commits through this editor.
     */
    private SharedPreferences.Editor editor;

    private PreferenceStore() {
    }

    /**
     * Opens each of the three files once; the returned wrappers are discarded.
     */
    public static void initAll() {
        openFirstPrefs(AppHelper.getApp());
        openSecondPrefs(AppHelper.getApp());
        openThirdPrefs(AppHelper.getApp());
    }

    public static PreferenceStore openFirstPrefs(Context context) {
        return open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    public static PreferenceStore openSecondPrefs(Context context) {
        return open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    public static PreferenceStore openThirdPrefs(Context context) {
        return open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    // the user and session stores that the callers name are the first and second stores
    public static PreferenceStore openUserPrefs(Context context) {
        return openFirstPrefs(context);
    }

    public static PreferenceStore openSessionPrefs(Context context) {
        return openSecondPrefs(context);
    }

    public static PreferenceStore openDefaultPrefs(Context context) {
        return openThirdPrefs(context);
    }

    /**
     * Mode 0 is the value of Context.MODE_PRIVATE. After the first successful call, the context
     * argument is ignored. If open returns null, the next call tries again.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                }
            }
        }

        return instance;
    }

    /**
     * Each clear runs on a newly built wrapper and commits synchronously.
     */
    public static void clearAll(Context context) {
        openSecondPrefs(context).clear();
        openThirdPrefs(context).clear();
        openFirstPrefs(context).clear();
    }

    /**
     * Returns null for a null context or if opening throws, so callers of every opener must handle
     * null.
     */
    public static PreferenceStore open(Context context, String name, int mode) {
        if (context == null) return null;

        try {
            PreferenceStore store = new PreferenceStore();
            store.prefs = context.getSharedPreferences(name, mode);
            store.editor = store.prefs.edit();
            return store;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void clear() {
        if (editor != null) {
            // By SharedPreferences rules, the clear is applied before any puts pending in the same
            // editor. Earlier uncommitted puts are therefore written, not wiped.
            editor.clear().commit();
        } else if (prefs != null) {
            editor = prefs.edit();
            editor.clear().commit();
        }
    }

    public void remove(String key) {
        // Uses its own new editor and commits at once, independent of the held editor's pending
        // puts. It needs a wrapper whose prefs was set by open.
        prefs.edit().remove(key).commit();
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public boolean contains(String key) {
        if (prefs != null && key != null) {
            return prefs.contains(key);
        }
        return false;
    }

    /**
     * Each getter returns defaultValue when prefs is unset. A stored value of a different type
     * makes SharedPreferences throw ClassCastException.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (prefs != null) {
            return prefs.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        if (prefs != null) {
            return prefs.getFloat(key, defaultValue);
        }
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        if (prefs != null) {
            return prefs.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        if (prefs != null) {
            return prefs.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        if (prefs != null) {
            return prefs.getString(key, defaultValue);
        }
        return defaultValue;
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        if (prefs != null) {
            // SharedPreferences requires that the returned set is not modified.
            return prefs.getStringSet(key, defaultValue);
        }
        return defaultValue;
    }

    public void registerChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Puts only stage the change; nothing is saved until commitEdits or applyEdits is called.
     */
    public void putBoolean(String key, boolean value) {
        if (editor != null) {
            editor.putBoolean(key, value);
        }
    }

    public void putInt(String key, int value) {
        if (editor != null) {
            editor.putInt(key, value);
        }
    }

    public void putFloat(String key, float value) {
        if (editor != null) {
            editor.putFloat(key, value);
        }
    }

    public void putLong(String key, long value) {
        if (editor != null) {
            editor.putLong(key, value);
        }
    }

    public void putString(String key, String value) {
        if (editor != null) {
            editor.putString(key, value);
        }
    }

    public void putStringSet(String key, Set<String> value) {
        if (editor != null) {
            editor.putStringSet(key, value);
        }
    }

    /**
     * Writes synchronously and returns whether the write succeeded. It also returns false when
     * there is no editor.
     */
    public boolean commitEdits() {
        if (editor != null) {
            return editor.commit();
        }
        return false;
    }

    /**
     * Commits the held editor in a background task rather than calling Editor.apply. The write
     * leaves the calling thread and its result is not reported.
     */
    public void applyEdits() {
        if (editor != null) {
            commitInBackground(editor);
        }
    }

    public void ensureEditor() {
        // Creates an editor only when open did not leave one and prefs exists.
        if (editor == null && prefs != null) {
            editor = prefs.edit();
        }
    }

    private static void commitInBackground(final SharedPreferences.Editor editor) {
        CachedTaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                editor.commit();
            }
        });
    }
}
