/*
 * Groups four string constants under Keys, each produced by StringDecoder once, when Keys is first
 * initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ApiConstants {
    interface Keys {
        String KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_FOUR = StringDecoder.decode(new byte[]{}, new byte[]{});

    }
}
