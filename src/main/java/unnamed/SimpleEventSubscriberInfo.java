/*
 * The indexes pass methods with empty names. createSubscriberMethod replaces an empty name with
 * the name of a declared method whose only parameter is the event type, then lets
 * SimpleSubscriberInfo resolve the method by that name.
 */
package unnamed;

import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * EventBus's SimpleSubscriberInfo under the name the indexes use. The indexes' method names are hidden and read "":
 * such a method is found by the one event type it takes.
 */
public class SimpleEventSubscriberInfo extends SimpleSubscriberInfo implements EventSubscriberInfo {
    public SimpleEventSubscriberInfo(Class<?> subscriberClass, boolean shouldCheckSuperclass, EventSubscriberMethod[] methodInfos) {
        super(subscriberClass, shouldCheckSuperclass, methodInfos);
    }

    @Override
    protected SubscriberMethod createSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        // Searches only the subscriber class's own declared methods, not inherited ones.
        for (Method method : getSubscriberClass().getDeclaredMethods()) {
            // isEmpty is tested first, so once a name is given or found, no further methods are
            // compared. For example, if two handlers take the same event type, the one
            // getDeclaredMethods returns first wins, and Java does not fix that order.
            if (methodName.isEmpty() && Arrays.equals(method.getParameterTypes(), new Class<?>[]{eventType})) {
                methodName = method.getName();
            }
        }
        return super.createSubscriberMethod(methodName, eventType, threadMode, priority, sticky);
    }
}
