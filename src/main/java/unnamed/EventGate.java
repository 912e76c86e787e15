package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface EventGate {
    String LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});

    /* Returns 0 or 5 */
    int evaluate(String version, String label, String event, boolean skipRecord, boolean excludeGroup);

    void report(String event, String version, String label);

    void recordEvent(String event, String version, String label, int type, String key);
}
