/*
 * Declares the views a native ad is drawn into, plus switches for the whole ad's visibility,
 * clickability and focus, and setAdPresenter attaches the presenter that works with them.
 * getContainer's type is chosen by the caller, so a wrong choice fails with ClassCastException at
 * the call.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseAdPresenter;

/**
 * The views a native ad is rendered into (title, icon, image, button...), inside one container, and the presenter
 * that binds the ad's data to them.
 */
public interface AdStyle {
    TextView getTitleView();

    ImageView getIconView();

    TextView getDescView();

    TextView getButtonView();

    View getLogoView();

    ImageView getImageView();

    ImageView getCloseView();

    View getVideoView();

    int getAdTagResId();

    void setVisible(boolean visible);

    void setClickable(boolean clickable);

    void setFocusable(boolean focusable);

    <T extends ViewGroup> T getContainer();

    Context getContext();

    ViewGroup getAdRootView();

    void setAdPresenter(BaseAdPresenter<?> adPresenter);
}
