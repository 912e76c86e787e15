/*
 * Builds in code a translucent strip of three white text rows and attaches it to the top of the
 * activity's content frame the first time it is shown. show sets all three texts and adds the view
 * only if it has no parent, so repeated calls just refresh the text. setTipText changes the middle
 * row alone. dismiss detaches the view, and show can attach it again afterwards.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tip a page shows over its screen while a reward ad runs (showAd): a title and two lines of text, the first of
 * which the ad's status updates (setTipText); dismiss takes it off the screen.
 */
public class AdTipView extends LinearLayout {
    private final Activity activity;
    private final TextView titleView;
    private final TextView tipView;
    private final TextView subTipView;

    public AdTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        // 0xCC000000 is ARGB: black with alpha 0xCC, about 80 percent opaque.
        setBackgroundColor(0xCC000000);
        titleView = addText();
        tipView = addText();
        subTipView = addText();
    }

    private TextView addText() {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        addView(text);
        return text;
    }

    public void show(String title, String tip, String subTip) {
        titleView.setText(title);
        tipView.setText(tip);
        subTipView.setText(subTip);
        // An empty or null sub tip hides its row completely, so the strip shrinks to two rows.
        subTipView.setVisibility(TextUtils.isEmpty(subTip) ? GONE : VISIBLE);
        // Attaching only when there is no parent stops a second show from adding the view twice,
        // which addView would reject with an exception.
        if (activity != null && getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null) {
                content.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            }
        }
    }

    public void setTipText(String tip) {
        tipView.setText(tip);
    }

    public void dismiss() {
        // With no parent, nothing happens, so calling dismiss again does nothing.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
