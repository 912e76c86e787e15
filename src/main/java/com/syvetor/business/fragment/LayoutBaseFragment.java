/*
 * postTask queues the runnable on the main looper, so it runs later even when called from the main
 * thread.
 */
package com.syvetor.business.fragment;

import android.os.Handler;
import android.os.Looper;

/** A page fragment whose tasks for the page's content are posted to the thread that draws it (the main thread here). */
public abstract class LayoutBaseFragment extends BaseLoadingFragment {
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected void postTask(Runnable task) {
        handler.post(task);
    }
}
