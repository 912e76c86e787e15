// Stand-in for the Kuaishou ads SDK (com.kwad), which no registry serves: called members only.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    boolean landscape, soundEnable = true;

    public void setVideoSoundEnable(boolean enable) { soundEnable = enable; }

    public static class Builder {
        boolean landscape;

        public Builder showLandscape(boolean landscape) { this.landscape = landscape; return this; }
        public KsVideoPlayConfig build() {
            KsVideoPlayConfig c = new KsVideoPlayConfig();
            c.landscape = landscape;
            return c;
        }
    }
}
