/*
 * Passes the method name, event type and thread mode straight to SubscriberMethodInfo.
 * SimpleEventSubscriberInfo resolves entries built with an empty name by their event type.
 */
package unnamed;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** EventBus's SubscriberMethodInfo under the name the indexes use. */
public class EventSubscriberMethod extends SubscriberMethodInfo {
    public EventSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode) {
        super(methodName, eventType, threadMode);
    }
}
