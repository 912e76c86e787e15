package unnamed;

/** Stand-in for SmartRefreshLayout 1.x's OnRefreshListener: told when the user pulled far enough, or autoRefresh ran. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
