/*
 * Both fields are set once in the constructor, and neither is checked for null or empty.
 */
package unnamed;

/**
 * A notification channel: its id (defaultKey) and its name (keyBase).
 */
public class NotificationConfig {
    public final String defaultKey;
    public final String keyBase;

    public NotificationConfig(String defaultKey, String keyBase) {
        this.defaultKey = defaultKey;
        this.keyBase = keyBase;
    }
}
