/*
 * A single-method callback, so a lambda taking the JSON string fits it.
 */
package com.syvetor.business.cocos.feed_display_support;

/** Told each status of an ad that a page or game asked for, as a JSON text. */
public interface FeedDisplayListener {
    void call(String json);
}
