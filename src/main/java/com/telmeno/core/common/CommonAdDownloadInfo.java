/*
 * Lombok's @Data generates getters, setters, equals, hashCode and toString, with isNeedNotify and
 * isJumpMarket for the booleans. Serializable lets it pass through Java serialization.
 */
package com.telmeno.core.common;

import java.io.Serializable;

import lombok.Data;

/**
 * An advertised app to download: its name, package and download URL, whether the user is asked first (needNotify)
 * and whether the app market opens instead (jumpMarket).
 */
@Data
public class CommonAdDownloadInfo implements Serializable {
    private String appName;
    private String packageName;
    private String downloadUrl;
    private boolean needNotify;
    private boolean jumpMarket;
}
