/*
 * A plain enum of five ad kinds; the names are its only data.
 */
package com.telmeno.core.adcore.global;

/**
 * The kind of ad a loader shows.
 */
public enum AdSourceType {
    FEED, FULL_VIDEO, INTERACTION, REWARD_VIDEO, SPLASH
}
