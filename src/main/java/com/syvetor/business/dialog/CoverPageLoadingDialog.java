/*
 * Builds its whole content in code: a vertical, centred column with a spinner, the given text and
 * an optional close button. The dialog cannot be cancelled by the back key or an outside touch, so
 * only that button or code can dismiss it.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvetor.business.R;

/** A loading dialog that covers the page: a progress bar, the page's text, and a close button when asked for. */
public class CoverPageLoadingDialog extends Dialog {

    public CoverPageLoadingDialog(Activity activity, String text, boolean showCloseButton, boolean fullScreenMode) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(activity));
        TextView textView = new TextView(activity);
        textView.setText(text);
        content.addView(textView);
        if (showCloseButton) {
            Button close = new Button(activity);
            close.setText(R.string.business_common_close);
            close.setOnClickListener(v -> dismiss());
            content.addView(close);
        }
        setContentView(content);
        setCancelable(false);
        // The window size is set after setContentView; with fullScreenMode the window fills the
        // screen instead of wrapping its content.
        if (fullScreenMode && getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
