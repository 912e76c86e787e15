/*
 * Lays out an image above a spinner in a centred column built in code. The image stays empty until
 * setImageUrl gives a URL, which Glide then loads into it.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

/** The loading dialog a page or game asks for: a progress bar, and the page's image when it gives one. */
public class LoadingV2Dialog extends Dialog {
    private final ImageView imageView;

    public LoadingV2Dialog(Activity activity) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        imageView = new ImageView(activity);
        content.addView(imageView);
        content.addView(new ProgressBar(activity));
        setContentView(content);
    }

    public void setImageUrl(String imageUrl) {
        // An empty or null URL clears any earlier picture, so a reused dialog does not show a
        // stale image.
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageDrawable(null);
        } else {
            Glide.with(getContext()).load(imageUrl).into(imageView);
        }
    }
}
