/*
 * Nested static classes let JSON parsers build each level without an outer instance, and @Data
 * gives every level accessors. Items keep the order they were sent in; sort is only a field and is
 * not applied here.
 */
package com.telmeno.core.common;

import java.util.List;

import lombok.Data;

/**
 * The preload config of direct (Zhike) ads, as the server sends it: items, each with its sort order, ad source id
 * and the launch of the advertised app (type and the app's package, download URL and name).
 */
@Data
public class PreloadConfig {
    private List<PreloadItem> list;

    @Data
    public static class PreloadItem {
        private int id;
        private int sort;
        private String adSourceId;
        private Launch launch;
    }

    @Data
    public static class Launch {
        /**
         * typeId chooses how the launch runs; param carries the app's package, download URL and
         * name.
         */
        private int typeId;
        private LaunchParam param;
    }

    @Data
    public static class LaunchParam {
        private String packageName;
        private String downloadUrl;
        private String appName;
    }
}
