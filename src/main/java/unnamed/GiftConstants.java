/*
 * Holds shared integer state codes and ten preference key strings; interface fields are implicitly
 * public static final, so each key is computed once when its nested interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface GiftConstants {

    /**
     * Three distinct values, 0 to 2, so a state kept in an int compares directly against them.
     */
    interface StateCodes {
        int STATE_IDLE = 0;
        int STATE_RUNNING = 1;
        int STATE_DONE = 2;
    }

    interface PrefKeys {
        String PREF_KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PREF_KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PREF_KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PREF_KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PREF_KEY_E = StringDecoder.decode(new byte[]{}, new byte[]{});

        String PREF_KEY_F = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PREF_KEY_G = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PREF_KEY_H = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PREF_KEY_I = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PREF_KEY_J = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

}
