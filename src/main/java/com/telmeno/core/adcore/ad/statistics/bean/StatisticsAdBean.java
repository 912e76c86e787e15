/*
 * Carries one ad's reporting data as plain fields: position, strategy and source identifiers and
 * names, request and session ids, stage durations, impression counts, prices and limit lists.
 * Lombok's @Data generates accessors plus equals, hashCode and toString, so callers fill it piece
 * by piece in any order, and an unset field keeps its Java default. Two getters are written by
 * hand for fields whose second letter is upper case, and getTrueEcpm reads the same price as the
 * generated getAdEcpm.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

import org.json.JSONObject;

/**
 * What the statistics report about one ad: its position and strategy, its source and price, the times of its
 * request, show and click, and the limits it met. The loaders fill it as the ad goes on.
 */
@Data
public class StatisticsAdBean implements Serializable {
    /**
     * String fields start as null, not empty, so readers must expect null for anything not yet
     * set.
     */
    private String adPosId;
    private String adPosDbId;
    private String adPosName;
    private String vAdPosId;
    private String vAdPosName;
    private String adPositionTypeName;
    private String positionId;
    private String showLimit;
    private String ecpmLimit;
    private String loadMode;
    private String csjRequestId;
    private String placementRequestId;
    private String targetAdWorkerHashCode;
    private String sourceId;
    private String placementId;
    private String mediation;
    private String mediationId;
    private String stgId;
    private String stgName;
    private String stgType;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    private String aderIds;
    private String adFromId;
    private String adAppName;
    private String adAppPackageName;
    private String adAppDeveloperName;
    private String adReflectionAbnormalClassName;
    private String advertiser;
    private String adTitle;
    private String adDesc;
    private String adEcpmReveal;
    private String adType;
    private String adStyle;
    private String adStyleName;
    private String adMode;
    private String priority;
    private String weight;
    private String sessionId;
    private String reqSessionId;
    private String sourceSessionId;
    private String adSdkVersionCode;
    private String adSdkVersionName;
    private String fillType;
    private String fillAdpos;
    private String cachePoolStrWhenAdShow;
    private String impressionType;
    private String adpoolAdposId;
    private String unitRequestType;
    private String configResultMessage;
    private String cachePlacementId;
    private String cacheSourceId;
    private String cachePlacementPriority;
    private String currentPlacementId;
    private String currentSourceId;
    private String currentPlacementPriority;
    private String limitStg;
    private String mSessionId;
    private String preloadType;
    private long startRequestTime;
    private long finishRequestTime;
    private long adRequestTake;
    private long s2SRequestPriceTake;
    private long s2SRequestMaterialTake;
    private long stratifyBestWaiting;
    private long adImpressionTake;
    private long adImpressingTake;
    private long adClickTake;
    private long adRewardTake;
    private long adRewardCloseTake;
    private long adCloseTake;
    private long cacheTake;
    private int adPositionType;
    private int todayImpTimes;
    private int totalImpTimes;
    private int impressionOrder;
    private int unitRequestNum;
    private int fillCount;
    private int limitType;
    private int configResultCode;
    /**
     * An unset double price reads 0.0, which cannot be told apart from a price recorded as zero.
     */
    private double adEcpm;
    private double adPoolCachePlacementEcpm;
    private double cachePlacementEcpm;
    private double currentPlacementEcpm;
    /**
     * Boxed, unlike the other prices: it stays null until set, and unboxing it then throws
     * NullPointerException.
     */
    private Double promotionPrdEcpm;
    private boolean install;
    private boolean openShare;
    private boolean sourceRequestUpload;
    private boolean useLocalStg;
    /**
     * The lists are null until set, and Lombok's setters keep the caller's list object itself.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    /**
     * Transient, so Java serialization skips it and a deserialized bean holds null here; Lombok's
     * equals and hashCode also leave transient fields out.
     */
    private transient JSONObject eventDataJsonObject;

    /**
     * Lombok skips a getter when a method of the same name, ignoring case, already exists, so
     * getvAdPosId and getvAdPosName are the only getters for these two fields.
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    /** The price the ad really had: the ecpm its loader recorded. */
    public double getTrueEcpm() {
        return adEcpm;
    }
}
