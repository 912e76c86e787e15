/*
 * Builds statistics tags from a page title and its scene path.
 */
package com.telmeno.core.statistics;

import com.telmeno.core.base.common.ad.SceneAdPath;

/** Statistics helpers of the ad core. */
public final class StatisticsHelper {
    private StatisticsHelper() {
    }

    /** The tag a page's statistics go under: its title and the scene path it was opened from. */
    public static String buildSceneTag(String title, SceneAdPath path) {
        // Example: title "Home" with wrapper name "feed" and ad source "gdt" gives
        // "Home_feed_gdt"; a null path gives the title alone.
        return path == null ? title : title + "_" + path.getWrapperName() + "_" + path.getAdSource();
    }
}
