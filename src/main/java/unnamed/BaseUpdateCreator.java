/*
 * Subclasses supply the dialog; update and builder must be set before onConfirmed hands both to
 * DownloadManager.start.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * Tells the user that an update is available: onConfirmed starts its download, onDismissed leaves it.
 */
public abstract class BaseUpdateCreator {
    protected DownloadRequest update;
    protected DownloadTaskBuilder builder;

    public abstract Dialog createDialog(Activity activity);

    public UpdateInfo getUpdate() {
        // Returns the DownloadRequest as its UpdateInfo supertype.
        return update;
    }

    public void onConfirmed() {
        DownloadManager.getInstance().start(update, builder);
    }

    public void onDismissed() {
    }
}
