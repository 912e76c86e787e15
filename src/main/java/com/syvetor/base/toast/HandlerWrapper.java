/*
 * Runs on the wrapped handler's looper and passes every message to that handler unchanged. Only a
 * BadTokenException thrown while the original handler processes a message is caught, printed and
 * dropped, so all other behaviour stays the original handler's.
 */
package com.syvetor.base.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Wraps a toast's own handler and drops the BadTokenException that Android 7.1 throws when a toast is shown
 * after its window token has gone.
 */
public class HandlerWrapper extends Handler {

    private final Handler origin;

    public HandlerWrapper(Handler origin) {
        super(origin.getLooper());
        this.origin = origin;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            origin.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
