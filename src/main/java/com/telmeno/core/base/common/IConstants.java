package com.telmeno.core.base.common;

import android.content.Context;
import android.os.Environment;

import com.telmeno.core.adcore.core.AdCoreContext;

import java.io.File;

/**
 * The ad core's constants: where it keeps the advertised apps it downloads, and the public folder the system
 * download manager saves to.
 */
public interface IConstants {
    interface FilePath {
        /** The downloaded apps, under the app's files folder. */
        String DOWNLOAD_DIR = Root.files() + File.separator + "download";
    }

    interface ab {
        /** The public folder type of the system download manager's files. */
        String e = Environment.DIRECTORY_DOWNLOADS;
    }

    final class Root {
        static String files() {
            Context context = AdCoreContext.getContext();
            return context == null ? System.getProperty("java.io.tmpdir") : context.getFilesDir().getPath();
        }
    }
}
