/*
 * The single call the page's bridge uses to close its host screen.
 */
package com.telmeno.core.base.common;

/** The screen that hosts an ad core web page, as the page's bridge (BaseWebInterface2) may ask of it. */
public interface WebContainer {
    void close();
}
