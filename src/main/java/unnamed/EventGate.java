/*
 * Contract for gating ad events: evaluate returns 0 or 5, store records an event, and remove drops
 * one by type and key.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface EventGate {
    String LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});

    /* Returns 0 or 5 */
    int evaluate(String version, String label, String event, boolean skipRecord, boolean excludeGroup);

    void store(String version, String label, String event);

    void remove(String version, String label, String event, int type, String key);
}
