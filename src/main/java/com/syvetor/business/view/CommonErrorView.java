/*
 * Stacks a fixed error text and a retry button, centered, both taken from string resources. The
 * page decides what retry does by setting the button's listener.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.business.R;

/** The error view of a page: a line of text and a retry button. */
public class CommonErrorView extends LinearLayout {
    private final Button retryButton;

    public CommonErrorView(Context context) {
        // Views created in code pass no attributes.
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText(R.string.business_common_error_text);
        addView(text);
        retryButton = new Button(context);
        retryButton.setText(R.string.business_common_retry);
        addView(retryButton);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        // Only the button gets the listener; tapping the text does nothing.
        retryButton.setOnClickListener(listener);
    }
}
