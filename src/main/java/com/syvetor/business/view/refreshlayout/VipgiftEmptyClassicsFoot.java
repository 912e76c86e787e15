/*
 * A bare View with no content, so it draws nothing and only takes up whatever size it is given.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.view.View;

/** An empty refresh footer: the list's own load-more row shows the loading state instead. */
public class VipgiftEmptyClassicsFoot extends View {

    public VipgiftEmptyClassicsFoot(Context context) {
        super(context);
    }
}
