/*
 * On failure the callback gets message text, not an exception.
 */
package unnamed;

/** The answer of the gift/profile request (IMainService.ensureLogin). */
public interface GiftCallback {
    void onSuccess(GiftResponse response);

    void onFailure(String errorMsg);
}
