/*
 * Exposes one Application both as itself and as a Context, set through init.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/** Holds the process's Application for the code that runs with it. */
public interface ApplicationHolder {
    void init(Application application);

    Application getApplication();

    Context getApplicationContext();
}
