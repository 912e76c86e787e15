/*
 * Only the retry is reported; this interface has no callback for closing the dialog.
 */
package unnamed;

/** Called when the user asks to try again from the no-network dialog. */
public interface NoNetworkCallback {
    void onRetry();
}
