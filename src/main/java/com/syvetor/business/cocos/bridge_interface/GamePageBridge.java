/*
 * Holds the game page until destroy() clears it. After that, getActivity returns null instead of
 * reaching the page, so subclasses must check for null.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;

import unnamed.GamePage;

/** The base of the game's bridge object: the game page it serves. */
public abstract class GamePageBridge {
    protected GamePage mGamePage;

    public GamePageBridge(GamePage gamePage) {
        this.mGamePage = gamePage;
    }

    public Activity getActivity() {
        return mGamePage == null ? null : mGamePage.getActivity();
    }

    public void destroy() {
        mGamePage = null;
    }
}
