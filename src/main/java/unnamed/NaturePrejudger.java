/*
 * The answer comes back through Callback.onResult, so the judge may reply after prejudge returns;
 * true means the nature channel.
 */
package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/** The app's judge of the nature channel, given to the ad config; the device activation asks it before keeping its answer. */
public interface NaturePrejudger {
    void prejudge(PrejudgeNatureBean natureBean, Callback callback);

    interface Callback {
        void onResult(boolean isNature);
    }
}
