/*
 * Gives a loaded interactive ad's jump protocol, image and label as strings, and hands a caller's
 * view over for clicks.
 */
package com.telmeno.core.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

/** A loaded interactive (Hudong) ad (HudongAdDataImpl): its jump protocol, picture and label; a bound view opens it. */
public interface HudongAdDataSource extends AdData {
    void bindClickListener(View clickableView);

    String getJumpProtocol2();

    String getImage();

    String getLabel();
}
