/*
 * Supplies the context and the parent group that a view component is built into.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** What hosts a view component: its context and parent. */
public interface ViewHost {
    Context getContext();

    ViewGroup getParentView();
}
