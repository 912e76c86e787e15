/*
 * show never displays anything and never calls onConfirm: a non-null listener is answered at once,
 * on the caller's thread, with onCancel(NO_APP), and a null listener is ignored.
 */
package com.telmeno.core.gdtcore.apk;

/**
 * Offers the user an app that GDT's ads downloaded: to install it, or to open it once installed. The GDT SDK
 * keeps those downloads; its stand-in downloads none, so there is no app to offer and no dialog shows.
 */
public final class GdtApkDialogHelper {
    private GdtApkDialogHelper() {
    }

    public static void show(GdtApkDialogListener listener) {
        if (listener != null) {
            listener.onCancel(GdtApkType.Type.NO_APP);
        }
    }
}
