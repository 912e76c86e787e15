/*
 * Declares operations for a flag, a saved timestamp, a stored string and sets of blocked or seen
 * items, plus four key strings computed once at interface initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface GiftStore {

    String FLAG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TIMESTAMP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String BLOCKED_SET_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String STRING_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    int countUnseen(Set<String> set);

    void addBlocked(String item);

    void setFlag(boolean v);

    void saveBlockedSet(Set<String> set);

    boolean isFlagSet();

    boolean isBlocked(String item);

    void saveTimestamp();

    String getStoredString();
}
