package unnamed;

/** Stand-in for SmartRefreshLayout 1.x's RefreshLayout (named so in this app's code): the layout handed to listeners. */
public interface RefreshLayout {
}
