/*
 * Serializable bean describing where an ad came from: placement, source, source id, style and
 * type, with Lombok-generated accessors.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import java.io.Serializable;

import lombok.Data;

@Data
public class OriginAdInfo implements Serializable {
    /**
     * 广告位
     */
    private int adPlacement;
    /**
     * 广告来源
     */
    private String adSource;
    /**
     * 广告id
     */
    private String ad_source_id;
    private int ad_style;
    /**
     * 广告类型
     */
    private String adType;
}
