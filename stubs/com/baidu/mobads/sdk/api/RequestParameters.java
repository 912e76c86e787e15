// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    final int width, height;
    final Map<String, String> extras;

    RequestParameters(Builder b) {
        width = b.width;
        height = b.height;
        extras = b.extras;
    }

    public static class Builder {
        int width, height;
        final Map<String, String> extras = new HashMap<>();

        public Builder setWidth(int width) { this.width = width; return this; }
        public Builder setHeight(int height) { this.height = height; return this; }
        public Builder addExtra(String key, String value) { extras.put(key, value); return this; }
        public RequestParameters build() { return new RequestParameters(this); }
    }
}
