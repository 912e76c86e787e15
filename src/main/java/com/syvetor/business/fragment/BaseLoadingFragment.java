/*
 * Holds one ProgressDialog, made on the first show and reused, and an initialized flag that lets
 * tryInit run firstInit at most once per fragment instance. onSelected, onUnSelected, firstInit
 * and onBackPressed are empty hooks for pages to fill.
 */
package com.syvetor.business.fragment;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

/**
 * A page fragment of the app: a loading dialog, a first init run once when the page is first selected, and the
 * back key offered to the page first.
 */
public abstract class BaseLoadingFragment extends Fragment {
    private ProgressDialog loadingDialog;
    private boolean initialized;

    public void showLoadingDialog() {
        // A detached fragment has no activity to host the dialog, so the call does nothing then.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** @return true when the page used the back key */
    public boolean onBackPressed() {
        return false;
    }

    public void firstInit() {
    }

    public void onSelected() {
    }

    public void onUnSelected() {
    }

    protected void tryInit() {
        if (!initialized) {
            initialized = true;
            firstInit();
        }
    }
}
