package unnamed;

/** Stand-in for SmartRefreshLayout 1.x's RefreshHeader under its shrunk name `zo`. */
public interface zo extends RefreshHeader {
}
