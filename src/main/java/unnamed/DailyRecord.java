/*
 * Keeps a once-a-day marker in the application's private shared preferences. recordToday stores
 * the current time in epoch milliseconds under a fixed key, and wasRecordedToday reads it back and
 * compares its calendar year and day-of-year with now. Both go through the application object from
 * AdCore.getApplication(): when it is null, recordToday stores nothing and wasRecordedToday
 * returns false.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;

/**
 * Stores a timestamp and checks whether it falls on today's date.
 */
public class DailyRecord {

    /**
     * Preference file name and key shared by both methods; they must stay identical for a stored
     * time to be found again.
     */
    private static final String prefName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static void recordToday() {
        long currentTimeMillis = System.currentTimeMillis();
        if (com.telmeno.core.adcore.core.AdCore.getApplication() != null) {
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            // apply() writes asynchronously, and a later call overwrites the earlier time, so only
            // the most recent call counts.
            com.telmeno.core.adcore.core.AdCore.getApplication().getSharedPreferences(prefName, Context.MODE_PRIVATE)
                    .edit().putLong(keyName, timeInMillis).apply();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038284867L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static boolean wasRecordedToday() {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = com.telmeno.core.adcore.core.AdCore.getApplication();
        boolean result = false;
        if (application != null) {
            // A missing key reads as 0, which the next check treats as never recorded.
            long savedTimestamp = com.telmeno.core.adcore.core.AdCore.getApplication().getSharedPreferences(prefName, Context.MODE_PRIVATE)
                    .getLong(keyName, 0L);
            if (savedTimestamp == 0L) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1679038284867L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            Calendar saved = Calendar.getInstance();
            saved.setTimeInMillis(savedTimestamp);
            Calendar now = Calendar.getInstance();
            // Year and day-of-year must both match, so day 10 of one year against day 10 of the
            // next year gives false. Both calendars use the current default time zone, so the day
            // boundary moves with it.
            if (now.get(Calendar.YEAR) == saved.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == saved.get(Calendar.DAY_OF_YEAR)) {
                result = true;
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679038284867L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038284867L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

}
