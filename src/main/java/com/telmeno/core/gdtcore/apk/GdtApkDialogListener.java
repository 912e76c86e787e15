/*
 * Implemented by callers of GdtApkDialogHelper.show; each answer names the offered type.
 */
package com.telmeno.core.gdtcore.apk;

/** The user's answer to the GDT open-or-install dialog. */
public interface GdtApkDialogListener {
    void onConfirm(GdtApkType.Type type);

    void onCancel(GdtApkType.Type type);
}
