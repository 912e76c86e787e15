/*
 * Builds the app's folder paths once, when the interface is first initialized. There is a root
 * folder under external storage, a data folder inside it, and subfolders under the data folder,
 * each joined with File.separator. The paths are only strings; nothing here creates the folders.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public interface StoragePaths{

    /**
     * This is read at initialization, so a later change to the external storage location is not
     * reflected in any of these paths.
     */
    String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();
    String appFolder = externalStorageRoot + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String appDataFolder = appFolder + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String logFolder = appDataFolder + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String cacheFolder = appDataFolder + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String downloadFolder = appDataFolder + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String imageFolder = appDataFolder + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String voiceFolder = appDataFolder + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String exportFolder = appDataFolder + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Initializing this interface therefore initializes AppSettings, which queries the app
     * callback. setting41 and the decoded suffix are joined with no separator between them.
     */
    String configFolder = appDataFolder + File.separator + AppSettings.setting41 + StringDecoder.decode(new byte[]{}, new byte[]{});
    String configFolderAlt = appDataFolder + File.separator + AppSettings.setting41 + StringDecoder.decode(new byte[]{}, new byte[]{});
    String backupFolder = appDataFolder + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

}
