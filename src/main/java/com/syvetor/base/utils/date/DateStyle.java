/*
 * Pairs each date pattern text with a showOnly flag, false for all four. In the usual pattern
 * letters, HH_MM_SS_MERGE turns 13:05:09 into 130509.
 */
package com.syvetor.base.utils.date;

public enum DateStyle {

    YYYY_MM_DD("yyyy-MM-dd", false),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss", false),
    HH_MM_SS("HH:mm:ss", false),
    HH_MM_SS_MERGE("HHmmss", false);

    private final String value;

    private final boolean showOnly;

    DateStyle(String value, boolean showOnly) {
        this.value = value;
        this.showOnly = showOnly;
    }

    public String getValue() {
        return value;
    }

    public boolean isShowOnly() {
        return showOnly;
    }
}
