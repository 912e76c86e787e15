/*
 * Refresh and load-more each have their own finish and error methods, so a presenter reports the
 * two paths separately.
 */
package unnamed;

import java.util.List;

/** A paged list screen. */
public interface ListView<D> {
    void setData(List<D> data);

    void appendData(List<D> data);

    void finishRefresh();

    void finishLoadMore();

    void showNoMoreData();

    void showRefreshError(String msg);

    void showLoadMoreError(String msg);
}
