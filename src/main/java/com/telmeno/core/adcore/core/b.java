package com.telmeno.core.adcore.core;

/** An optional hook of the ad config; the app hands none. */
public interface b {
}
