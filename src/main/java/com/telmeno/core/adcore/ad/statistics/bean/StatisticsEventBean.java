package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * A statistics event the core builds itself; its fields are serialized as they are (JsonFieldFilter).
 */
public class StatisticsEventBean {
}
