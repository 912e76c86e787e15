/*
 * Holds one activated flag for the process: refresh syncs user info through the main service only
 * after activate, and the flag is never cleared.
 */
package unnamed;

/**
 * After the device activation of a nature-channel user, keeps the user's data in step with the backend:
 * activate() syncs it once, refresh() again whenever the account's user info was saved.
 */
public class ActivationManager {
    private static final ActivationManager INSTANCE = new ActivationManager();
    /**
     * Volatile so that a refresh on another thread sees activate's write.
     */
    private volatile boolean activated;

    public static ActivationManager getInstance() {
        return INSTANCE;
    }

    public void activate() {
        activated = true;
        refresh();
    }

    public void refresh() {
        if (activated) {
            RouterManager.getInstance().getMainService().syncUserInfo();
        }
    }
}
