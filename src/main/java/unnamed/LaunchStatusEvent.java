/*
 * The subscriber answers through the carried dsbridge CompletionHandler; the event holds nothing
 * else.
 */
package unnamed;

import wendu.dsbridge.CompletionHandler;

/** Asks the screen that knows the app's launch status to answer a page (or game) through its handler. */
public class LaunchStatusEvent {
    public final CompletionHandler handler;

    public LaunchStatusEvent(CompletionHandler handler) {
        this.handler = handler;
    }
}
