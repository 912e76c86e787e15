/*
 * Adds a catch-all onAdEvent to IAdListener; events arrive untyped.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/** An ad listener that also hears the core's other ad events. */
public interface AdEventListener extends IAdListener {
    void onAdEvent(Object event);
}
