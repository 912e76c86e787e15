/*
 * Receives a clicked button's zero-based position in the list that was shown.
 */
package com.syvetor.business.web.actionbarbutton.view;

/** Told which title-bar button was clicked. */
public interface ActionBarButtonCallback {
    void onButtonClicked(int index);
}
