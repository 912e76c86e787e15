/*
 * Checks StatsReporter's stage events. Stages that may be reported once stay single, and stage 7
 * is not sent once stage 6 has been reported. It counts entries in SensorsDataAPI's private event
 * list before and after the calls.
 */
package com.syvetor.business.statistics;

import static org.junit.Assert.*;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatsReporterTest {

    /**
     * Reads SensorsDataAPI's private "events" list by reflection and returns its size. This only
     * works on a SensorsDataAPI class that has that field.
     */
    private static int tracked() throws Exception {
        Field events = SensorsDataAPI.class.getDeclaredField("events");
        events.setAccessible(true);
        return ((List<?>) events.get(SensorsDataAPI.sharedInstance())).size();
    }

    @Test
    public void onceOnlyStagesAndNoStage7AfterStage6() throws Exception {
        SensorsDataAPI.sharedInstance().enableDataCollect();
        int before = tracked();
        StatsReporter.reportStage1();
        StatsReporter.reportStage4_1();
        StatsReporter.reportStage4_2();
        StatsReporter.reportStage6();
        StatsReporter.reportStage6Retry();
        StatsReporter.reportStage7("close");
        // Six report calls add three events. Measuring against the earlier count keeps events from
        // other tests in the process out of the result.
        assertEquals(3, tracked() - before);
    }
}
