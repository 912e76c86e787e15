/*
 * Data-only bean; Lombok's @Data generates its accessors, equals, hashCode and toString.
 */
package com.telmeno.core.adcore.ad.loader.config;

import lombok.Data;

/**
 * The ids an ad source is registered with: its source type and the app id it gave this app.
 */
@Data
public class AdSourceIDConfig {
    private String sourceType;
    private String appId;
}
