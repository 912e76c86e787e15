package unnamed;

/** An EventBus event the main screen (MainActivity) subscribes to, as MainSubscriberIndex lists; it carries nothing. */
public class AppEvent {
}
