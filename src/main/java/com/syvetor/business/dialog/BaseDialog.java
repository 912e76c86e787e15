/*
 * A Dialog that inflates its layout once, in the constructor, and sets it as content in onCreate,
 * so subclasses can reach views through contentView before show. It records that it has stopped,
 * and it swallows exceptions from show and dismiss. A failure in show is logged only when
 * AdSwitchUtils reports it is enabled.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AdSwitchUtils;
import unnamed.Logger;

public class BaseDialog extends Dialog {

    private int layoutResId;

    private boolean stopped;

    protected View contentView;

    public BaseDialog(Activity activity, int layout) {
        this(activity, R.style.customDialog, layout);
    }

    public BaseDialog(Activity activity, int themeId, int layout) {
        super(activity, themeId);
        this.layoutResId = layout;
        // With no parent passed, views exist right after construction, before onCreate.
        contentView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    protected boolean isStopped() {
        return stopped;
    }

    @Override
    protected void onStop() {
        // Set before super.onStop and never cleared, so isStopped stays true if the dialog is
        // shown again.
        stopped = true;
        super.onStop();
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            if (AdSwitchUtils.isEnabled()) {
                Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }
}
