package unnamed;

/** Stand-in for SmartRefreshLayout 1.x's RefreshKernel/RefreshLayout under its shrunk name `zr`: the layout handed to headers. */
public interface zr extends RefreshLayout {
}
