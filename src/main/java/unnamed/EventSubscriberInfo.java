package unnamed;

import org.greenrobot.eventbus.meta.SubscriberInfo;

/** EventBus's SubscriberInfo under the name the indexes use. */
public interface EventSubscriberInfo extends SubscriberInfo {
}
