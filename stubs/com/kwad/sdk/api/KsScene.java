// Stand-in for the Kuaishou ads SDK (com.kwad), which no registry serves: called members only.
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    final long posId;
    final int adNum, width;
    final String bidResponse;

    KsScene(Builder b) {
        posId = b.posId;
        adNum = b.adNum;
        width = b.width;
        bidResponse = b.bidResponse;
    }

    public static class Builder {
        final long posId;
        int adNum = 1, width;
        String bidResponse;

        public Builder(long posId) { this.posId = posId; }
        public Builder adNum(int adNum) { this.adNum = adNum; return this; }
        public Builder width(int width) { this.width = width; return this; }
        /**
         * The extra data is dropped, so it never reaches any reward callback.
         */
        public Builder rewardCallbackExtraData(Map<String, String> extra) { return this; }
        public Builder setBidResponse(String bidResponse) { this.bidResponse = bidResponse; return this; }
        public KsScene build() { return new KsScene(this); }
    }
}
