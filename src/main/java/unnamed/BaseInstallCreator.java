/*
 * Subclasses supply the dialog; apkFile must be set before onConfirmed, which installs it through
 * AppHelper with the app's context.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.syvetor.business.utils.AppHelper;

import java.io.File;

/**
 * Asks the user to install a downloaded APK: createDialog shows the request; onConfirmed installs, onDismissed leaves it.
 */
public abstract class BaseInstallCreator {
    protected File apkFile;

    public abstract Dialog createDialog(Activity activity);

    public void onConfirmed() {
        AppHelper.installApk(apkFile.getAbsolutePath(), AppHelper.getApp());
    }

    public void onDismissed() {
    }
}
