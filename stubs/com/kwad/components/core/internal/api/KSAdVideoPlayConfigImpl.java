// Stand-in for the Kuaishou ads SDK (com.kwad), which no registry serves: called members only.
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {
    private boolean soundEnable;

    public void setVideoSoundEnable(boolean enable) {
        soundEnable = enable;
    }
}
