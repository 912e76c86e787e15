/*
 * Two counters read with a context; the interface fixes nothing about where they are kept.
 */
package com.telmeno.core.base.services;

import android.content.Context;

/**
 * The ad core's per-user counters the statistics carry: how many ads were shown and clicked today.
 */
public interface ISdkConfigService {
    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
