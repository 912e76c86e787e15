package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyRecordTest {

    /** A record of today counts as today; one of the same day of the month a year ago does not. */
    @Test
    public void sameDayOfMonthLastYearIsNotToday() {
        AdCore.init(RuntimeEnvironment.getApplication(), new AdCoreConfig());
        DailyRecord.recordToday();
        assertTrue(DailyRecord.wasRecordedToday());
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // the record's preference file and key are hidden names, read as ""
        RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).edit().putLong("", lastYear.getTimeInMillis()).commit();
        assertFalse(DailyRecord.wasRecordedToday());
    }
}
