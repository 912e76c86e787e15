package com.telmeno.core.adcore.ad.statistics.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * What the statistics report about one ad: its position, source, price and what happened to it.
 */
@Data
public class StatisticsAdBean implements Serializable {
    private String positionId;
    private String sourceId;
    private int adPositionType;
    private double adEcpm;
    private String configResultMessage;
    private String csjRequestId;
    private String placementRequestId;
    private String adReflectionAbnormalClassName;
    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;
    private String adDesc;
    private String adTitle;
}
