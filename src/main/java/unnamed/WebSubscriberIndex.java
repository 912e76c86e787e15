/*
 * Builds a static lookup from each subscriber class to the description of its event handlers, for
 * an event bus index covering the web screens. CommonWebViewFragment is registered for
 * AccountEvent and PushEvent, and CommonWebViewActivity for AccountEvent only, all delivered on
 * the main thread. getSubscriberInfo returns the entry for a registered class and null for
 * anything else. The two classes are therefore looked up independently even though both handle
 * AccountEvent.
 */
package unnamed;

import com.syvetor.business.push.PushEvent;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class WebSubscriberIndex implements EventSubscriberIndex {

    private static final Map<Class<?>, EventSubscriberInfo> SUBSCRIBERS;

    static {
        SUBSCRIBERS = new HashMap<Class<?>, EventSubscriberInfo>();

        putIndex(new SimpleEventSubscriberInfo(CommonWebViewFragment.class, true,
                new EventSubscriberMethod[]{
                        new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountEvent.class, ThreadMode.MAIN),
                        new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), PushEvent.class, ThreadMode.MAIN),
                }));

        putIndex(new SimpleEventSubscriberInfo(CommonWebViewActivity.class, true,
                new EventSubscriberMethod[]{
                        new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountEvent.class, ThreadMode.MAIN),
                }));

    }

    private static void putIndex(EventSubscriberInfo info) {
        // The map is keyed by subscriber class, so each class has one entry holding all of its
        // handlers.
        SUBSCRIBERS.put(info.getSubscriberClass(), info);
    }

    @Override
    public EventSubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Only the two classes registered above find an entry here.
        EventSubscriberInfo info = SUBSCRIBERS.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
