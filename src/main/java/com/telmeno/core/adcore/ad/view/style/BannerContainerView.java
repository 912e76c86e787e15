/*
 * Builds a native ad's views in code and attaches them at once: the constructor creates a
 * LinearLayout root, adds the icon, title, description, image, button and close views to it, and
 * adds the root to the given container. The getters hand out these views, the three setters act on
 * the root, and release detaches the root and drops the presenter. Logo and video getters return
 * null and the ad tag resource id is 0.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BaseAdPresenter;

/**
 * A native ad drawn as a banner inside the position's container: icon, title, description, image and button in one
 * row of views; release() takes it out of the container.
 */
public class BannerContainerView implements IAdView {
    private final Context context;
    private final ViewGroup container;
    private final LinearLayout root;
    private final TextView title;
    private final TextView desc;
    protected final TextView button;
    private final ImageView icon;
    private final ImageView image;
    private final ImageView close;
    private BaseAdPresenter<?> presenter;

    public BannerContainerView(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        root = new LinearLayout(context);
        icon = new ImageView(context);
        title = new TextView(context);
        desc = new TextView(context);
        image = new ImageView(context);
        button = new TextView(context);
        close = new ImageView(context);
        // Array order is screen order, and a LinearLayout lays its children out horizontally
        // unless told otherwise.
        for (View v : new View[]{icon, title, desc, image, button, close}) {
            root.addView(v);
        }
        // The container must not be null, and merely constructing the object puts the ad into it.
        container.addView(root);
    }

    public void release() {
        container.removeView(root);
        presenter = null;
    }

    @Override public TextView getTitleView() { return title; }
    @Override public ImageView getIconView() { return icon; }
    @Override public TextView getDescView() { return desc; }
    @Override public TextView getButtonView() { return button; }
    @Override public View getLogoView() { return null; }
    @Override public ImageView getImageView() { return image; }
    @Override public ImageView getCloseView() { return close; }
    @Override public View getVideoView() { return null; }
    @Override public int getAdTagResId() { return 0; }
    /**
     * GONE rather than INVISIBLE, so a hidden ad takes no layout space.
     */
    @Override public void setVisible(boolean visible) { root.setVisibility(visible ? View.VISIBLE : View.GONE); }
    @Override public void setClickable(boolean clickable) { root.setClickable(clickable); }
    @Override public void setFocusable(boolean focusable) { root.setFocusable(focusable); }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getContainer() {
        // Unchecked cast of the LinearLayout root: asking for another ViewGroup type fails with
        // ClassCastException where the result is assigned.
        return (T) root;
    }

    @Override public Context getContext() { return context; }
    @Override public ViewGroup getAdRootView() { return root; }
    @Override public void setAdPresenter(BaseAdPresenter<?> adPresenter) { presenter = adPresenter; }
}
