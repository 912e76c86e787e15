/*
 * Null-tolerant helpers for showing, hiding and detaching Android views. Each does nothing when
 * the view is null or already in the wanted state.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

public class ViewVisibilityUtils {

    public static void show(View v) {
        final long startMillis = System.currentTimeMillis();
        // setVisibility is called only when the state actually changes.
        if (v != null && v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284863L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public static void hide(View v) {
        final long startMillis = System.currentTimeMillis();
        // GONE also removes the view from layout, so siblings take its space, unlike INVISIBLE.
        if (v != null && v.getVisibility() != View.GONE) {
            v.setVisibility(View.GONE);
        }
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284863L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public static void detachFromParent(View v) {
        final long startMillis = System.currentTimeMillis();
        // A null view or one with no parent is left alone.
        if (v == null || v.getParent() == null) {
            final long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1679038284863L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }
        // The parent must be a ViewGroup. A root view whose parent is not a ViewGroup would make
        // this cast throw ClassCastException.
        ViewGroup parent = (ViewGroup) v.getParent();
        parent.removeView(v);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284863L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
}
