/*
 * These constants are computed once when the class loads, so every use shares the same two decoded
 * strings.
 */
package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

/**
 * Property names of the analytics events (hidden strings, like the rest).
 */
public class StatisticsKeys {
    public static final String SCENE_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keySearch = StringDecoder.decode(new byte[]{}, new byte[]{});
}
