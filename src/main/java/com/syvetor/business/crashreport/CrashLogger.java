/*
 * Writes log text into per-day folders on external storage from background threads, and skips
 * modules whose parsed tag is in IGNORED_TAGS. logJsonIfLevel and logJson pull a tag from the
 * module string with parseTag, drop ignored tags, and log only while AdSwitchUtils.isEnabled() is
 * true, passing a formatted line to logMessage or logText. Those two hand a prefix, the module
 * string and the content to saveLogAsync. It then names the output from formatLine, the clock and
 * sanitizeMessage, and writes into the folder from prepareLogDirectory, which first prunes older
 * entries of the log root.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.TimeSync;
import com.syvetor.base.utils.FileUtils2;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.AdSwitchUtils;

/**
 * log入口
 * */
public class CrashLogger {

    /**
     * Filled once by the static block and only read afterward. The JSON entry points test it
     * before any other work.
     */
    private static final Set<String> IGNORED_TAGS = new HashSet<>();

    static {
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private CrashLogger() {

    }

    /**
     * Lazy holder idiom: the instance is built by class initialisation on the first call, which
     * the JVM performs once even under concurrent calls.
     */
    public static CrashLogger getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final CrashLogger INSTANCE = new CrashLogger();
    }

    /**
     * A missing level field reads as 0, so JSON without it never passes this threshold.
     */
    public static final int MIN_LOG_LEVEL = 500;

    /**
     * json must be non-null: optInt is called before the switch is checked. With level 499 the
     * call ends here; with 500 it logs.
     */
    public void logJsonIfLevel(String moduleTag, String message, JSONObject json) {
        String tag = parseTag(moduleTag);
        if (IGNORED_TAGS.contains(tag)) return;

        int level = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (level < MIN_LOG_LEVEL) return;
        if (AdSwitchUtils.isEnabled()) {
            logMessage(moduleTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleTag, message, level));
        }
    }

    /**
     * Unlike logJsonIfLevel, there is no level check. The whole object is serialised via toString,
     * so jsonObject must be non-null while the switch is on.
     */
    public void logJson(String moduleTag, String message, JSONObject jsonObject) {
        String tag = parseTag(moduleTag);
        if (IGNORED_TAGS.contains(tag)) return;

        if (AdSwitchUtils.isEnabled()) {
            logText(moduleTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleTag, message, jsonObject.toString()));
        }
    }

    /**
     * logMessage and logText differ only in the prefix they pass. Both return at once, before
     * anything is written.
     */
    public void logMessage(String moduleTag, String content) {
        saveLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleTag, content);
    }

    public void logText(String moduleTag, String content) {
        saveLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleTag, content);
    }

    /**
     * p1 is only checked for presence. The tag starts six characters past the first marker, so
     * with p0 = 2 and the end marker at 10 the result is substring(8, 10). A null moduleTag
     * throws.
     */
    private String parseTag(String tag) {
        int p0 = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (p0 == -1) return null;
        int p1 = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (p1 == -1) return null;

        int end = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // the markers are hidden and read "": a tag whose end comes before its start holds none
        if (end < p0 + 6) return null;
        return tag.substring(p0 + 6, end);
    }

    /**
     * Never returns null. If a marker is missing or the end comes too early, the whole module
     * string is used. Otherwise it starts five characters past the first marker: p0 = 2 and end =
     * 10 give substring(7, 10).
     */
    private String formatLine(String prefix, String tag) {
        int p0 = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int p1 = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String line = tag;
        int end = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (p0 != -1 && p1 != -1 && end >= p0 + 5) {
            line = tag.substring(p0 + 5, end);
        }
        return prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + line;
    }

    /**
     * Each call makes its own executor, so writes from successive calls may run concurrently and
     * finish in any order.
     */
    private void saveLogAsync(final String prefix, final String tag, final String content) {
        final ExecutorService executor = Executors.newCachedThreadPool();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String line = formatLine(prefix, tag);
                // The folder date uses TimeSync while the time in the name uses the device clock.
                // The two can disagree near midnight.
                String todayStr = DateUtils.formatDate(new Date(TimeSync.getInstance().getCurrentTimeMillis()), DateStyle.YYYY_MM_DD);
                String dirPath = prepareLogDirectory(todayStr);
                if (dirPath != null) {
                    String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), line, DateUtils.formatDate(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));
                    FileUtils2.writeStringToFile(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), dirPath,
                            sanitizeMessage(msg)), content, false);
                }
            }
        });
    }

    /**
     * replaceAll treats the first string as a regular expression and the second as a replacement,
     * where $ and backslash are special.
     */
    private String sanitizeMessage(String msg) {
        return msg.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null only when the root cannot be listed. If creating the day folder fails, its path
     * is still returned, and the write then goes to a missing folder.
     */
    private String prepareLogDirectory(String dir) {
        String path = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] files = file.listFiles();
        if (files == null) return null;

        // Sorts oldest first. Returning a sign instead of casting the long difference to int
        // avoids overflow on large time gaps.
        Arrays.sort(files, new Comparator<File>() {

            @Override
            public int compare(File f1, File f2) {
                return compareByModified(f1, f2);
            }

            private int compareByModified(File f1, File f2) {
                long modified = (f1).lastModified() - (f2)
                        .lastModified();
                return modified > 0 ? 1 : modified == 0 ? 0 : -1;
            }
        });
        int len = files.length;
        if (len > 3) {  // 多余3，删除较早的
            // With five entries this deletes indices 0 and 1, the two least recently modified,
            // keeping three before today's folder is added.
            len = len - 3;
            for (int i = 0; i < len; i++) {
                FileUtils2.deleteFile(files[i].getAbsolutePath());
            }
        }

        file = new File(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + dir);
        if (file.exists()) return file.getAbsolutePath();
        if (file.mkdirs()) return file.getAbsolutePath();
        return file.getAbsolutePath();
    }

}
