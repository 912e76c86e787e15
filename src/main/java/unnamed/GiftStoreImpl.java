/*
 * Implements the store as a holder-idiom singleton whose flag lives only in an in-memory map,
 * while the timestamp, stored string and blocked items go to user preferences and the set read by
 * countUnseen and written by saveBlockedSet goes to session preferences. Each write opens the
 * store, puts the value and then calls applyEdits.
 */
package unnamed;

import com.syvetor.base.utils.TimeSync;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GiftStoreImpl implements GiftStore {

    /**
     * Not persisted, so a flag set here is lost when the process ends.
     */
    private Map<String, Boolean> flagCache = new HashMap<>();

    private GiftStoreImpl() {

    }

    private static class InstanceHolder {
        private static final GiftStoreImpl instance = new GiftStoreImpl();
    }

    public static GiftStoreImpl getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void setFlag(boolean v) {
        flagCache.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
    }

    @Override
    public boolean isFlagSet() {
        // Returns true whenever no non-null value is cached under the key read here, for example
        // before any setFlag call.
        return getFlagOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public void saveTimestamp() {
        PreferenceStore store = PreferenceStore.openUserPrefs(AppHelper.getApp());
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.formatDate(new Date(TimeSync.getInstance().getCurrentTimeMillis()), DateStyle.YYYY_MM_DD_HH_MM_SS));

        store.applyEdits();
    }

    @Override
    public int countUnseen(Set<String> set) {
        PreferenceStore store = PreferenceStore.openSessionPrefs(AppHelper.getApp());
        Set<String> diff = store.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        if (set != null) {
            set.removeAll(diff);

            return set.size();
        }

        return 0;
    }

    @Override
    public void saveBlockedSet(Set<String> set) {
        if (set == null) {
            return;
        }

        PreferenceStore store = PreferenceStore.openSessionPrefs(AppHelper.getApp());

        store.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), set);

        store.applyEdits();
    }

    private boolean getFlagOrDefault(String key, boolean def) {
        if (!flagCache.containsKey(key)) {
            return def;
        } else {
            if (flagCache.get(key) == null) {
                return def;
            }
            return flagCache.get(key);
        }
    }

    @Override
    public String getStoredString() {
        return PreferenceStore.openUserPrefs(AppHelper.getApp()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void addBlocked(String item) {
        PreferenceStore store = PreferenceStore.openUserPrefs(AppHelper.getApp());

        // Copies the stored set into a new HashSet before adding, so the store receives a fresh
        // set rather than the instance it returned.
        Set<String> set = new HashSet<>(store.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>()));
        set.add(item);

        store.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), set);

        store.applyEdits();
    }

    @Override
    public boolean isBlocked(String item) {
        PreferenceStore store = PreferenceStore.openUserPrefs(AppHelper.getApp());

        // An absent key reads as an empty set, so nothing counts as blocked until addBlocked has
        // stored it.
        return store.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>()).contains(item);
    }
}
