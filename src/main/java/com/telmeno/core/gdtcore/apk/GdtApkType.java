/*
 * Wraps the Type enum that GdtApkDialogListener's answers carry.
 */
package com.telmeno.core.gdtcore.apk;

/** What the GDT open-or-install dialog offered: an app to install, an app to open, or none. */
public class GdtApkType {
    public enum Type {
        INSTALL, OPEN, NO_APP
    }
}
