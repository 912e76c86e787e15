/*
 * DOWNLOAD_DIR is computed once, when FilePath is initialised. It uses the app's files folder if
 * AdCoreContext has a context at that moment, otherwise the JVM temp folder, and it never changes
 * afterwards.
 */
package com.telmeno.core.base.common;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreContext;

import java.io.File;

/**
 * The ad core's constants: where it keeps the advertised apps it downloads.
 */
public interface IConstants {
    interface FilePath {
        /** The downloaded apps, under the app's files folder. */
        String DOWNLOAD_DIR = Root.files() + File.separator + "download";
    }

    final class Root {
        static String files() {
            Context context = AdCoreContext.getContext();
            return context == null ? System.getProperty("java.io.tmpdir") : context.getFilesDir().getPath();
        }
    }
}
