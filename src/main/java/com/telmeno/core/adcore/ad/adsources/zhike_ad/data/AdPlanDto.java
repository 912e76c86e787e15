/*
 * Holds one ad plan's fields, mapped to JSON keys by fastjson annotations, and turns a plan into a
 * launch string. effectiveDownload reports whether the download link and package name are both
 * present. makeDownLoadLaunch fills in the download info from the plan's own fields once, then
 * passes the whole object, serialized to JSON, to PushHelper.buildJson.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.common.CommonAdDownloadInfo;

import java.io.Serializable;

import lombok.Data;
import unnamed.PushHelper;

@Data
public class AdPlanDto implements Serializable {
    /**
     * ID
     */
    @JSONField(name = "planId")
    private String planId;

    /**
     * 计划关联的产品
     */
    @JSONField(name = "prdId")
    private String prdId;

    @JSONField(name = "adType")
    private int adType;

    @JSONField(name = "materialId")
    private String materialId;

    @JSONField(name = "creativeId")
    private String creativeId;

    @JSONField(name = "appName")
    private String appName;

    @JSONField(name = "downloadLink")
    private String downloadLink;

    @JSONField(name = "packageName")
    private String packageName;

    @JSONField(name = "adStyle")
    private int adStyle;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "icon")
    private String icon;

    @JSONField(name = "imageUrl")
    private String imageUrl;

    @JSONField(name = "remark")
    private String remark;

    @JSONField(name = "adTag")
    private String adTag;

    @JSONField(name = "")
    private double promotionPrdEcpm;

    @JSONField(name = "commonAdDownloadInfo")
    private CommonAdDownloadInfo commonAdDownloadInfo;

    @JSONField(name = "statisticsAdBean")
    private StatisticsAdBean statisticsAdBean;



    /**
     * TextUtils.isEmpty treats null and "" alike, so either field missing or blank gives false.
     */
    public boolean effectiveDownload() {
        return !TextUtils.isEmpty(downloadLink) && !TextUtils.isEmpty(packageName);
    }

    public String makeDownLoadLaunch(){
        // An existing info object is kept unchanged, so later edits to appName, packageName or
        // downloadLink are not copied into it.
        if(commonAdDownloadInfo == null){
            CommonAdDownloadInfo downloadInfo = new CommonAdDownloadInfo();
            downloadInfo.setAppName(appName);
            downloadInfo.setPackageName(packageName);
            downloadInfo.setNeedNotify(false);
            downloadInfo.setDownloadUrl(downloadLink);
            commonAdDownloadInfo = downloadInfo;
        }
        // Serialization runs after the assignment above, so the JSON includes
        // commonAdDownloadInfo.
        return PushHelper.buildJson(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(this));
    }

}
