/*
 * send takes one named event with its JSON parameters; flush is called when events must go out.
 */
package unnamed;

import org.json.JSONObject;

/** Takes statistics events and flushes them on request. */
public interface EventSink {
    void send(String eventName, JSONObject params);

    void flush();
}
