/*
 * Reads screens from the utility library's activity list on every call and keeps no state of its
 * own. getCurrentActivity returns the same as getTopActivity.
 */
package com.syvetor.business.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

/** The app's screens as the activity stack holds them: the one on top, and the page before it (name and title). */
public class PageTracker {
    private static final PageTracker INSTANCE = new PageTracker();

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    private Activity lastActivity() {
        List<Activity> activities = ActivityUtils.getActivityList();
        // Takes the list's second entry as the page before the top one. With one activity or none
        // there is no previous page, so null is returned.
        return activities.size() > 1 ? activities.get(1) : null;
    }

    public String getLastPage() {
        Activity last = lastActivity();
        // An empty string means there is no previous page.
        return last == null ? "" : last.getClass().getName();
    }

    public String getLastPageTitle() {
        Activity last = lastActivity();
        // An empty string covers both a missing previous page and a missing title.
        return last == null || last.getTitle() == null ? "" : last.getTitle().toString();
    }
}
