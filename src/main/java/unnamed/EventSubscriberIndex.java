package unnamed;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/** EventBus's subscriber index (SubscriberInfoIndex) under the name the indexes use. */
public interface EventSubscriberIndex extends SubscriberInfoIndex {
}
