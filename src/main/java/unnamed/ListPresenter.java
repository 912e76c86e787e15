/*
 * Drives a paged list view, using currentMode as the number of the page to load next. refresh()
 * resets currentMode to refreshMode and calls the subclass's loadData. Results and errors then go
 * to the refresh side or the load-more side of the view depending on whether currentMode still
 * equals refreshMode. onDestroy cancels every handle collected in requests.
 */
package unnamed;

import com.syvetor.business.net.RequestHandle;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单列表Presenter
 */
public abstract class ListPresenter<IView extends ListView<Data>, Data> implements LifecycleCallbacks {
    protected IView view;
    /**
     * Equals refreshMode (1) while a refresh is pending; handleResult increments it after each
     * non-empty page while it is below pageCount.
     */
    protected int currentMode;
    protected int refreshMode = 1;
    protected List<RequestHandle> requests = new ArrayList<>();

    public ListPresenter(IView view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        for (RequestHandle requestHandle : requests) {
            requestHandle.cancel();
        }
    }

    public void refresh() {
        currentMode = refreshMode;
        loadData();
    }

    public abstract void loadData();

    /**
     * A null list is treated as empty. Example: with pageCount 3 and currentMode 3, a non-empty
     * page leaves currentMode at 3 and shows no-more-data; with currentMode 2 it moves to 3.
     */
    protected void handleResult(int pageCount, List<Data> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        if (currentMode == refreshMode) {
            view.setData(datas);
            view.finishRefresh();
        } else {
            view.appendData(datas);
            view.finishLoadMore();
        }

        if (datas.isEmpty()) {
            view.showNoMoreData();
        } else {
            if (currentMode < pageCount) {
                currentMode++;
            } else {
                view.showNoMoreData();
            }
        }
    }

    /**
     * Integer.MAX_VALUE as pageCount means paging stops only on an empty page. Any exception
     * thrown while updating the view becomes an onError call with a decoded message.
     */
    protected void onSuccess(List<Data> datas) {
        try {
            handleResult(Integer.MAX_VALUE, datas);
        } catch (Exception e) {
            e.printStackTrace();
            onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void onError(String msg) {
        if (currentMode == refreshMode) {
            view.finishRefresh();
            view.showRefreshError(msg);
        } else {
            view.finishLoadMore();
            view.showLoadMoreError(msg);
        }
    }

    private void reportError(String msg) {
        onError(msg);
    }

    /**
     * Defers the report through ThreadUtils2.post instead of calling onError directly.
     */
    protected void postError(String msg) {
        ThreadUtils2.post(() -> {
            reportError(msg);
        });
    }
}
