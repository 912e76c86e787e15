/*
 * Persists one boolean under a fixed key in its own SharedPrefsStore, opened with the context from
 * AdCoreContext. getFlag reads it and passes true as the fallback, so a flag that was never
 * written reads as true. setFlag writes the value. Both methods time their store call and print
 * the elapsed time only when it passes a fixed threshold; the value they read or write does not
 * depend on that check.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

public class BooleanStore {
    private final SharedPrefsStore store = new SharedPrefsStore(AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public BooleanStore() {

    }

    public boolean getFlag() {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        // The second argument, true, is passed as the default, so callers see the flag as set
        // until setFlag(false) has been stored.
        boolean flag = store.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284943L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
        return flag;
    }

    public void setFlag(boolean flag) {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        store.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284943L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
    }
}
