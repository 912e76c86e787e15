/*
 * Checks that DateFormats.formatDate applies the given locale's names to the pattern.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateFormatsTest {

    @Test
    public void samePatternFormatsInEachRequestedLocale() {
        Date midMarch = new Date(1710504000000L); // 2024-03-15 12:00 UTC
        // One instant and one full-month pattern give the English name for Locale.US and the
        // German one for Locale.GERMANY.
        assertEquals("March", DateFormats.formatDate(midMarch, "MMMM", Locale.US));
        assertEquals("M\u00e4rz", DateFormats.formatDate(midMarch, "MMMM", Locale.GERMANY));
    }
}
