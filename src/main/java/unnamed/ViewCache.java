/*
 * Holds views by string key through weak references, so cached views can still be
 * garbage-collected. putView replaces the reference only when the key is missing, its view was
 * collected, or a different view is given. After clear the map is gone, so putView does nothing
 * and getView returns null.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 弱引用缓存
 */
public class ViewCache {

    private Map<String, WeakReference<? extends View>> views = new HashMap<>();

    public <T extends View> void putView(String viewKey, T t) {
        if (views == null) {
            return;
        }

        WeakReference<T> existingView = (WeakReference<T>) views.get(viewKey);
        if (existingView == null || existingView.get() == null || existingView.get() != t) {
            existingView = new WeakReference<>(t);
            views.put(viewKey, existingView);
        }
    }


    public View getView(String viewKey) {
        if (views == null) {
            return null;
        }
        WeakReference<? extends View> viewWeakReference = views.get(viewKey);
        // Returns null both for an unknown key and for a view that has been collected.
        return viewWeakReference != null ? viewWeakReference.get() : null;
    }


    public void clear() {
        if (views != null && !views.isEmpty()) {
            for (Map.Entry<String, WeakReference<? extends View>> entry : views.entrySet()) {
                WeakReference<? extends View> reference = entry.getValue();
                if (reference != null) {
                    reference.clear();
                }
            }
            views.clear();
            // Clearing each reference first means views that callers still hold are no longer
            // reachable through this cache.
            views = null;
        }
    }
}
