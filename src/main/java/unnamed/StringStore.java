/*
 * Keeps one string under a fixed key in its own preferences store; getString reads it and
 * setString overwrites it. Each call goes straight to SharedPrefsStore with no local copy, so a
 * read reflects the latest stored value. Both methods time their store call and print only past a
 * fixed threshold, which does not change what they return or write.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

public class StringStore {
    private final SharedPrefsStore store = new SharedPrefsStore(AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public StringStore() {

    }

    public String getString() {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        // Whatever SharedPrefsStore.getString returns for an absent key is passed through
        // unchanged.
        String dramaCastingEngineBox = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284943L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
        return dramaCastingEngineBox;
    }

    public void setString(String s) {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        store.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284943L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
    }
}
