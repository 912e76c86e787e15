/*
 * Returns a per-device value kept as key-separator-value lines in a file on external storage,
 * creating the file if needed. When no entry holds a value it falls back to the Android ID and
 * appends a new line for it. The result lives in a static field, so after it is set every later
 * call returns it without reading the file, whatever key is passed.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceIdStore {

    /**
     * volatile so the unlocked first null check in getOrCreateValue sees a value fully written by
     * another thread.
     */
    private static volatile String cachedValue;

    private static final String keyValueSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String storageFilePath =
        Environment.getExternalStorageDirectory().toString()
            + StringDecoder.decode(new byte[]{}, new byte[]{})
            + StringDecoder.decode(new byte[]{}, new byte[]{})
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String getOrCreateValue(Context context, String key) {
        long start = System.currentTimeMillis();
        if (cachedValue == null) {
            synchronized (DeviceIdStore.class) {
                // The second check stops a thread that waited for the lock from repeating the file
                // read and write another thread has just done.
                if (cachedValue == null) {
                    File storageFile = new File(storageFilePath);
                    if (!storageFile.exists()) {
                        // A failed directory or file creation is ignored; the read below then
                        // fails and its exception is swallowed too, leading to the Android ID
                        // fallback.
                        storageFile.getParentFile().mkdirs();
                        try {
                            storageFile.createNewFile();
                        } catch (IOException e) {
                            // ignore
                        }
                    }
                    // read
                    try (BufferedReader reader = new BufferedReader(new FileReader(storageFile))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // Any line that starts with key matches, and each match overwrites the
                            // cached value, so the last matching line in the file wins.
                            if (line.startsWith(key)) {
                                // Only the second segment is kept; for example, with separator S
                                // the line keySv1Sv2 splits into key, v1 and v2, and v1 is taken.
                                String[] segments = line.split(keyValueSeparator);
                                if (segments.length >= 2) {
                                    cachedValue = segments[1];
                                }
                            }
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                    // write
                    if (TextUtils.isEmpty(cachedValue)) {
                        cachedValue = DeviceInfo.getAndroidId(context);
                        // Opened in append mode with a newline written first, so the new entry
                        // starts on its own line even when the file does not end with a line
                        // break.
                        try (BufferedWriter writer = new BufferedWriter(new FileWriter(storageFile, true))) {
                            writer.newLine();
                            writer.write(key + keyValueSeparator + cachedValue);
                            writer.flush();
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }
            }
        }
        String value = cachedValue;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038284613L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

}
