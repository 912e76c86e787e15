/*
 * Resolves a numeric channel string and caches it in the public static field channel. getChannel
 * first asks ChannelUtils; if that gives nothing, it scans the installed APK's zip entries for a
 * name starting with a decoded prefix, splits that name by a decoded separator and takes the
 * second piece. The result is kept only if Integer.parseInt accepts it, otherwise channel becomes
 * empty. entryName is filled by loadChannelFromApk and is never left null after a scan, so
 * getChannel can split it directly.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    private static final String channelPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null means the APK has not been scanned yet; an empty string means it was scanned and no
     * entry matched or reading failed.
     */
    private static String entryName;
    public static String channel;

    public static String getChannel(Context context) {
        long time = System.currentTimeMillis();
        // An empty cached value counts as unresolved, so later calls ask ChannelUtils again, but
        // the APK is not rescanned once entryName is non-null.
        if (TextUtils.isEmpty(channel)) {
            channel = ChannelUtils.getChannel(context);
            if (TextUtils.isEmpty(channel)) {
                if (entryName == null) {
                    loadChannelFromApk(context);
                }
                // A name without the separator splits into one element, so channel stays empty;
                // with several separators only the second piece is used.
                final String[] split = entryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";
                if (split.length >= 2) {
                    channel = split[1];
                }
                try {
                    // Non-numeric pieces and digit strings too large for an int both throw here
                    // and reset channel to empty.
                    Integer.parseInt(channel);
                } catch (Exception e) {
                    channel = "";
                }
            }
        }
        String result = channel;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284860L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Scans the installed APK for an entry carrying the channel marker.
    private synchronized static void loadChannelFromApk(final Context context) {
        // Runs under the class lock, but getChannel checks entryName before calling without that
        // lock.
        long time = System.currentTimeMillis();
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        final String sourceDir = applicationInfo.sourceDir;
        final String entryPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            try {
                zipFile = new ZipFile(sourceDir);
                final Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    final ZipEntry zipEntry = entries.nextElement();
                    String name = zipEntry.getName();
                    if (name.startsWith(entryPrefix)) {
                        // Every match overwrites entryName, so when several entries match, the
                        // last one in enumeration order wins.
                        entryName = name;
                    }
                }
            } catch (IOException e) {
                // A failed open or read is only printed; the finally blocks still run, so
                // entryName is still set.
                e.printStackTrace();
            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                // Leaves entryName non-null so the caller's split cannot throw and the scan is not
                // repeated.
                if (entryName == null) {
                    entryName = "";
                }
            }
        } finally {
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1679038284860L) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
