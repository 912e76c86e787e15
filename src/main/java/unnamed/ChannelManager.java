/*
 * Resolves the app's channel as a numeric string and keeps it in the static field channel. When
 * the ad switch is on, a test property is read on every call. Otherwise the cached value is
 * returned; failing that, the channel SDK is asked; failing that, the APK's entries are scanned
 * for a name with a known prefix and its second segment is taken. Whatever the source, a value
 * that Integer.parseInt rejects is replaced by AppSettings.setting42. A separate channel id is
 * stored as an int in the default SharedPreferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.business.utils.PropertyFileStore;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelManager {

    /**
     * null means the APK has not been scanned yet. An empty string means it was scanned and
     * nothing matched, so later calls skip the scan.
     */
    private static String apkChannelEntry;
    private static final String channelIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static int defaultChannelId = AppSettings.setting42;

    public static String channel;
    /**
     * 获取渠道号
     * 1、开关开启时，从本地属性中读取
     * 2、已缓存的渠道号
     * 3、sdk获取到的渠道号
     * 4、apk包中以指定前缀开头的条目名，按分隔符拆分后取第二段
     * 结果不是数字时使用默认渠道号
     *
     * @param context 上下文
     * @return 渠道号
     */
    public static String getChannel(Context context) {

        // With the switch on, the cache is bypassed and the property is read again. A missing
        // property gives "", which then becomes the default id.
        if (AdSwitchUtils.isEnabled()) {

            String adTestChannel =
                    PropertyFileStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

            channel = adTestChannel;
        } else {
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
            channel = com.telmeno.core.channel.library.ChannelUtils.getChannel(context);

            if (TextUtils.isEmpty(channel)) {
                if (apkChannelEntry == null) {
                    loadChannelFromApk(context);
                }

                // The separator is treated as a regular expression by String.split. A name that
                // splits into ["x", "42", "y"] gives "42". A name without the separator, or the
                // empty string, yields one segment, and channel stays "".
                String[] strs = apkChannelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";
                if (strs.length >= 2) channel = strs[1];
            }

        }
        try {
            // Only whether the parse succeeds matters. "", "abc" and "99999999999" (beyond int
            // range) all become the default id, and that default is then also cached in channel.
            Integer.parseInt(channel);
        } catch (Exception e) {
            channel = String.valueOf(defaultChannelId);
        }
        return channel;
    }

    // 在apk中查找以指定前缀开头的条目名，找不到时记为空串
    private synchronized static void loadChannelFromApk(Context context) {
        // sourceDir is the path of the installed APK, which is opened as a zip to list its entry
        // names.
        String file = context.getApplicationInfo().sourceDir;
        String startWith = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(file);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // An entry containing the marker ends the scan through the catch below, keeping
                // any name already recorded. Otherwise, each entry with the prefix overwrites the
                // previous one, so the last match in entry order wins.
                if (entryName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (entryName.startsWith(startWith)) {
                    apkChannelEntry = entryName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This runs even after an exception, so apkChannelEntry is non-null on return, and the
            // split in getChannel never sees null.
            if (apkChannelEntry == null) {
                apkChannelEntry = "";
            }
        }
    }

    private static void saveChannelId(Context context, int id){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(channelIdKey, id);
        editor.apply();
    }

    private static int readChannelId(Context context){
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getInt(channelIdKey, defaultChannelId);
    }

    public static void setChannelId(Context ctx, int id){
        // -1 stands for "no explicit id" and stores the default id instead.
        if(id == -1){
            saveChannelId(ctx, defaultChannelId);
        } else {
            saveChannelId(ctx, id);
        }
    }

}
