/*
 * An abstract frame whose subclasses decide how the loading and error states look; hideLoading
 * clears the loading state.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.widget.FrameLayout;

/** What a list shows while it has no rows: loading, or an error. */
public abstract class EmptyView extends FrameLayout {

    public EmptyView(Context context) {
        super(context);
    }

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void showError();
}
