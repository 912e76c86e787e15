/*
 * Maps a loader to REWARD_VIDEO when its isVideo() returns true and to FEED otherwise;
 * AdLoader.getAdSourceType uses this by default.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * The kind of ad a loader shows where the loader does not say it itself: a video loader shows a reward video,
 * any other a feed ad.
 */
public final class AdSourceTypeHelper {
    private AdSourceTypeHelper() {
    }

    public static AdSourceType getAdSourceType(AdLoader loader) {
        return loader.isVideo() ? AdSourceType.REWARD_VIDEO : AdSourceType.FEED;
    }
}
