// Stand-in for the GDT (Tencent) ads SDK (com.qq.e), which no registry serves: called members only.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    final String userId, customData;

    ServerSideVerificationOptions(Builder b) {
        userId = b.userId;
        customData = b.customData;
    }

    public static class Builder {
        String userId, customData;

        public Builder setUserId(String userId) { this.userId = userId; return this; }
        public Builder setCustomData(String customData) { this.customData = customData; return this; }
        public ServerSideVerificationOptions build() { return new ServerSideVerificationOptions(this); }
    }
}
