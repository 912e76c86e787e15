/*
 * Fewer states than the library's enum, which adds pull-up and finish states.
 */
package com.scwang.smartrefresh.layout.constant;

/** Stand-in for SmartRefreshLayout 1.x's RefreshState (no registry serves 1.x): the states a pull-to-refresh passes. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullDownCanceled,
    ReleaseToRefresh,
    ReleaseToTwoLevel,
    RefreshReleased,
    Refreshing,
    Loading,
    TwoLevelReleased,
    TwoLevel,
    TwoLevelFinish
}
