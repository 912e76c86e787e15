/*
 * Plain mutable holder that describes a loaded ad. AdLoader.getAdInfo builds a fresh one on every
 * call from the loader's source name, source type, position id and current price.
 */
package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * What a loaded ad is: its network, kind, placement and price (eCPM).
 */
public class AdInfo {
    private String sourceName;
    private AdSourceType sourceType;
    private String placementId;
    /**
     * 0.0 until set, as when the loader never received a price.
     */
    private double ecpm;

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public AdSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(AdSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }
}
