/*
 * Process-wide singleton that keeps one on/off flag in the session preferences; isEnabled reads
 * false until setEnabled has stored a value.
 */
package unnamed;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

public class FlagStore implements FlagSetting {

    /**
     * The holder class creates the instance on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final FlagStore INSTANCE = new FlagStore();
    }

    public static FlagStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public boolean isEnabled() {
        return PreferenceStore.openSessionPrefs(AppHelper.getApp())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(final boolean enabledState) {
        PreferenceStore prefs = PreferenceStore.openSessionPrefs(AppHelper.getApp());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabledState);
        // Returns whatever commitEdits reports about writing the change.
        return prefs.commitEdits();
    }
}
