/*
 * Inflates a layout into a view tree when constructed and gives subclasses a lookup helper over
 * it. The constructor asks the subclass for its layout id, inflates it against the host's parent
 * view without attaching it, then calls bindViews. Both abstract methods therefore run before the
 * subclass's own field initializers and constructor body. release drops only the host reference;
 * the root view stays held.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.vipgift.StringDecoder;

public abstract class BaseViewHolder2 implements ViewComponent {
    protected View rootView;
    protected ViewHost host;

    BaseViewHolder2(ViewHost host) {
        this.host = host;
        this.rootView = LayoutInflater.from(host.getContext())
                .inflate(getLayoutId(), host.getParentView(), false);
        bindViews();
    }

    protected abstract int getLayoutId();
    protected abstract void bindViews();

    /**
     * Returns null rather than throwing when rootView is null, and the cast to T is unchecked, so
     * asking for the wrong view type fails with a ClassCastException at the caller.
     */
    protected <T extends View> T findView(int id) {
        long startTime = System.currentTimeMillis();
        T result = rootView == null ? null : rootView.findViewById(id);
        long duration = System.currentTimeMillis() - startTime;
        // The elapsed time is printed only when it exceeds this threshold; the same check ends
        // every method in these files.
        if (duration > 1679038284667L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        View result = rootView;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284667L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        // After release, host is null, so subclass code that runs later must check host before
        // using it.
        this.host = null;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284667L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
