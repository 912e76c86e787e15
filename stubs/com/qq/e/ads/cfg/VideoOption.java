// Stand-in for the GDT (Tencent) ads SDK (com.qq.e), which no registry serves: called members only.
package com.qq.e.ads.cfg;

public class VideoOption {
    final int autoPlayPolicy;
    final boolean autoPlayMuted, detailPageMuted;

    VideoOption(Builder b) {
        autoPlayPolicy = b.autoPlayPolicy;
        autoPlayMuted = b.autoPlayMuted;
        detailPageMuted = b.detailPageMuted;
    }

    public static class Builder {
        int autoPlayPolicy;
        boolean autoPlayMuted = true, detailPageMuted;

        public Builder setAutoPlayPolicy(int policy) { autoPlayPolicy = policy; return this; }
        public Builder setAutoPlayMuted(boolean muted) { autoPlayMuted = muted; return this; }
        public Builder setDetailPageMuted(boolean muted) { detailPageMuted = muted; return this; }
        /**
         * The built options have no effect here, since every setVideoOption in these stubs ignores
         * them, unlike the SDK.
         */
        public VideoOption build() { return new VideoOption(this); }
    }
}
