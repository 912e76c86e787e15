/*
 * A contract for a UI piece: it hands out its root view and releases it when done.
 */
package unnamed;

import android.view.View;

/** A piece of UI with a root view. */
public interface ViewComponent {
    View getRootView();

    void release();
}
