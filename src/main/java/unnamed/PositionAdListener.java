/*
 * A failure gives a numeric code together with a message.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/** Hears the config of an ad position once the config server answers, or why it could not be had. */
public interface PositionAdListener {
    void onConfigLoaded(PositionConfigBean configBean);

    void onLoadFailed(int code, String message);
}
