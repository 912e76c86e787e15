package com.telmeno.core.adcore.ad.source;

/**
 * An ad network an ad position can be filled from, named by its source type.
 */
public class AdSource {
    private final String sourceType;

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
