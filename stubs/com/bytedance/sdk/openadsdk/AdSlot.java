// Stand-in for the Pangle (CSJ) ads SDK (com.bytedance.sdk.openadsdk), which no registry serves: called members only.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;
    final int adCount;

    AdSlot(Builder b) {
        codeId = b.codeId;
        adCount = b.adCount;
    }

    public static class Builder {
        String codeId;
        int adCount = 1;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }
        /**
         * These setters store nothing here, so only the code id and ad count reach a load; the
         * real AdSlot keeps them.
         */
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setAdCount(int count) { adCount = count; return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setMediaExtra(String extra) { return this; }
        public Builder setNativeAdType(int type) { return this; }
        public Builder withBid(String adm) { return this; }
        public Builder supportRenderControl() { return this; }
        public Builder setPrimeRit(String rit) { return this; }
        public Builder setAdloadSeq(int seq) { return this; }
        public AdSlot build() { return new AdSlot(this); }
    }
}
