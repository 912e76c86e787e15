/*
 * Lombok's @Data generates accessors, equals, hashCode and toString for these fields. The class
 * holds data only, with numbers at 0 and strings null until set.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import lombok.Data;

/**
 * The statistics of one request of an ad position: position, strategy, source, times, fill and price.
 */
@Data
public class AdStatBean {
    private String adPosId;
    private String sessionId;
    private String positionId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    /**
     * Lombok names the accessors of these capitalised fields getVAdPosId and setVAdPosId, the same
     * names it would give a field called vAdPosId.
     */
    private String VAdPosId;
    private String VAdPosName;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    private String stgType;
    private String sourceId;
    private String placementId;
    private long startRequestTime;
    private long finishRequestTime;
    private long adRequestTake;
    private int fillCount;
    private long impressionTake;
    private double adEcpm;
    private String adEcpmReveal;
    private int statusCode;
    private int priority;
    private String extraData;
}
