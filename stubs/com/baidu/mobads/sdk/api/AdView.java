// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
