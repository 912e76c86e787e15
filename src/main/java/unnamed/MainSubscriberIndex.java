/*
 * Builds a static lookup from each subscriber class to the description of its event handlers, for
 * use as an event bus index. The static block registers MainActivity with four handlers, one each
 * for MainActionEvent, MainStateEvent, AppEvent and RewardResultEvent, all delivered on the main
 * thread. RewardResultEvent is the event RewardAdManager posts. getSubscriberInfo is a plain map
 * lookup.
 */
package unnamed;

import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class MainSubscriberIndex implements EventSubscriberIndex {

    private static final Map<Class<?>, EventSubscriberInfo> SUBSCRIBERS;

    static {
        SUBSCRIBERS = new HashMap<Class<?>, EventSubscriberInfo>();

        putIndex(new SimpleEventSubscriberInfo(MainActivity.class, true,
                new EventSubscriberMethod[]{
                        new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), MainActionEvent.class, ThreadMode.MAIN),
                        new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), MainStateEvent.class, ThreadMode.MAIN),
                        new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), AppEvent.class, ThreadMode.MAIN),
                        new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), RewardResultEvent.class, ThreadMode.MAIN),
                }));

    }

    private static void putIndex(EventSubscriberInfo info) {
        // A second registration for the same class would replace the first.
        SUBSCRIBERS.put(info.getSubscriberClass(), info);
    }

    @Override
    public EventSubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Classes not registered in the static block get null.
        EventSubscriberInfo info = SUBSCRIBERS.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
