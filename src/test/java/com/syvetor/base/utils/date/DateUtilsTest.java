/*
 * Checks the date helpers that work on text. The style of a date string is detected from its
 * format, additions return text in that same style, and differences, weekdays and durations come
 * from the parsed values. A clock-change test switches the default zone and restores it
 * afterwards. The last test covers the older DateUtils in the utils package.
 */
package com.syvetor.base.utils.date;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void detectsTheStyleOfADateAndKeepsItWhenAdding() {
        assertEquals(DateStyle.YYYY_MM_DD, DateUtils.detectStyle("2024-03-05"));
        assertEquals(DateStyle.HH_MM_SS, DateUtils.detectStyle("10:20:30"));
        // February 30 must be rejected rather than rolled into March, so no style matches.
        assertNull(DateUtils.detectStyle("2024-02-30"));
        assertEquals("2024-02-29", DateUtils.addDays("2024-02-28", 1));
        // A month after January 31 is clamped to the last day of February, which is 29 in 2024,
        // and the time part is kept.
        assertEquals("2024-02-29 10:00:00", DateUtils.addMonths("2024-01-31 10:00:00", 1));
        assertNull(DateUtils.addDays("tomorrow", 1));
    }

    @Test
    public void aTimeAtTheEpochIsStillATime() {
        // The epoch's time of day in the default zone may be midnight, and that text must still be
        // detected as a time.
        assertEquals(DateStyle.HH_MM_SS, DateUtils.detectStyle(new SimpleDateFormat("HH:mm:ss").format(new Date(0))));
    }

    @Test
    public void reformatsToDateOrTimeOnly() {
        assertEquals("2024-03-05", DateUtils.toDateOnly("2024-03-05 10:20:30"));
        assertEquals("10:20:30", DateUtils.toTimeOnly("2024-03-05 10:20:30"));
        assertEquals(3, DateUtils.getMonth("2024-03-05"));
    }

    @Test
    public void weekDay() {
        assertEquals(Week.TUESDAY, DateUtils.getWeek("2024-03-05"));
        assertEquals(Week.SUNDAY, DateUtils.getWeek("2024-03-10 08:00:00"));
    }

    @Test
    public void daysBetweenDatesIsAbsoluteAndBetweenTimestampsSigned() {
        assertEquals(4, DateUtils.daysBetween("2024-03-05", "2024-03-01"));
        // Only calendar dates count, so two minutes across midnight is one day.
        assertEquals(1, DateUtils.daysBetween("2024-03-01 23:59:00", "2024-03-02 00:01:00"));
        // With timestamps the sign follows the argument order, so 0 minus two days gives -2; the
        // date strings above give an absolute 4.
        assertEquals(-2, DateUtils.daysBetween(0L, 2 * DAY));
    }

    @Test
    public void daysBetweenDatesAcrossASpringClockChange() throws InterruptedException {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // a new thread: a thread's cached format keeps the zone it was made in
            int[] days = new int[1];
            // The span from the 30th to the 1st contains Berlin's spring clock change and lasts
            // only 47 hours. Whole-day division of the milliseconds would give 1, but the
            // assertion needs 2.
            Thread thread = new Thread(() -> days[0] = DateUtils.daysBetween("2024-03-30", "2024-04-01"));
            thread.start();
            thread.join();
            assertEquals(2, days[0]);
        } finally {
            // Restoring the zone keeps the other tests in this JVM out of Berlin time.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void durationSplitsIntoDaysHoursMinutesSeconds() {
        long d = DAY + 3600_000L + 60_000L + 1000L;
        // d is one day, one hour, one minute and one second in milliseconds, so each of the four
        // parts is 1.
        assertArrayEquals(new long[]{1, 1, 1, 1}, DateUtils.splitDuration(d));
        // the unit words are hidden strings, read as ""
        assertEquals("1111", DurationFormatter.formatDuration(new Date(0), new Date(d)));
    }

    @Test
    public void normalizeKeepsTheTimestampWhenThePatternIsHidden() {
        // The timestamp comes back unchanged when the pattern the method formats with is empty.
        assertEquals(123456L, DateUtils.normalizeTimestamp(123456L));
    }

    @Test
    public void plainDateUtilsWithHiddenPatterns() {
        // every pattern is a hidden string read as "": dates format to "", so all days look the same
        assertEquals("", com.syvetor.base.utils.DateUtils.formatDate(new Date()));
        assertEquals("", com.syvetor.base.utils.DateUtils.getServerTime());
        // With an empty pattern both timestamps format to the same text, so ten days apart still
        // counts as the same day.
        assertTrue(com.syvetor.base.utils.DateUtils.isSameDay(0, 10 * DAY));
        // The result is the second date minus the first in whole days, truncated toward zero: 0
        // minus (3 days - 1 ms) gives -2.
        assertEquals(-2, com.syvetor.base.utils.DateUtils.daysBetween(new Date(3 * DAY - 1), new Date(0)));
        // One day, one hour and one minute has a minute part of 1.
        assertEquals("1", com.syvetor.base.utils.DateUtils.getMinutePart(DAY + 3600_000L + 60_000L));
    }
}
