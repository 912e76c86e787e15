/*
 * Data-only beans for a position's config and its items, with every field null, 0 or false until
 * set. AdLoader's constructor takes one PositionConfigItem per loader and copies adId, property
 * and adStyle from it. getAdType reads adType later, from the item the loader still holds.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

/**
 * The config of an ad position, as the config server sends it: the ad sources to try in order, and its limits.
 */
public class PositionConfigBean {
    /**
     * Null until set; each item here becomes the config of one loader.
     */
    private List<PositionConfigItem> adConfig;
    private int adPositionType;
    /**
     * The limit strategy and the limited ad ids and platforms are only held here, null until set.
     */
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    /**
     * One ad source of the position: the network (source type), its ad id there, the ad type and style, and
     * property 5 for a position priced by bidding.
     */
    public static class PositionConfigItem {
        private String adSource;
        /**
         * AdLoader copies this into its positionId, which appears in its log lines, statistics and
         * reward extra data.
         */
        private String adId;
        /**
         * 0 until set; AdLoader.getAdType returns it, or -1 when a loader has no item.
         */
        private int adType;
        private int adStyle;
        /**
         * Held only; nothing in this class reads it.
         */
        private boolean useIcon;
        /**
         * AdLoader copies this field, and its isBiddingMode is true only when the value is exactly
         * 5.
         */
        private int property;

        public String getAdSource() {
            return adSource;
        }

        public void setAdSource(String adSource) {
            this.adSource = adSource;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }
    }
}
