/*
 * Stores one JSON object as a string under a fixed key in its own preferences store. getJson turns
 * a missing or empty string into an empty object and parses anything else. It returns null when
 * parsing fails, so callers must handle three outcomes: empty, populated or null. setJson writes
 * the object's toString form, replacing any earlier value.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStore {
    private final SharedPrefsStore store = new SharedPrefsStore(AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public JsonStore() {

    }

    public JSONObject getJson() {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        String jsonString = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result;
        // An unset key gives an empty object rather than null, so a first read needs no null
        // check.
        if (TextUtils.isEmpty(jsonString)) {
            result = new JSONObject();
        } else {
            try {
                result = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
                // Unparsable stored text is not cleared, so every later read fails again and
                // returns null until setJson overwrites it.
                result = null;
            }
        }
        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284943L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
        return result;
    }

    public void setJson(JSONObject json) {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        // A null json throws NullPointerException at toString before anything is written.
        store.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString());
        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284943L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
    }
}
