/*
 * Holds one ad download record, namely app name, package name, download URL, last update time and
 * the originating ad plan, in a serializable form. Equality and hashing depend only on the
 * download URL. Two beans with the same URL therefore count as the same download even when their
 * names or plans differ. This lets collections that use equals and hashCode hold at most one entry
 * per URL.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import java.io.Serializable;

/**
 * Serializing an instance writes every field, including the nested plan.
 */
public class MustangDownloadBean implements Serializable {

    private String appName;
    private String packageName;
    private String downloadUrl;
    /**
     * Stays 0 unless setLastUpdateTime is called; neither constructor assigns it.
     */
    private long lastUpdateTime;
    /**
     * Serialized together with the bean, so a non-null plan must itself be serializable, or
     * writing the bean throws NotSerializableException.
     */
    private AdPlanDto adPlanDto;

    /**
     * Setters store the value with no validation, so null is accepted.
     */
    public void setAdPlanDto(AdPlanDto adPlanDto) {
        long startTime = System.currentTimeMillis();
        this.adPlanDto = adPlanDto;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAppName(String appName) {
        long startTime = System.currentTimeMillis();
        this.appName = appName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Changing the URL changes both equals and hashCode. A bean already used as a hash-set element
     * or map key should not have this changed, or later lookups will miss it.
     */
    public void setDownloadUrl(String downloadUrl) {
        long startTime = System.currentTimeMillis();
        this.downloadUrl = downloadUrl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        long startTime = System.currentTimeMillis();
        this.lastUpdateTime = lastUpdateTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPackageName(String packageName) {
        long startTime = System.currentTimeMillis();
        this.packageName = packageName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAppName() {
        long startTime = System.currentTimeMillis();
        String result = appName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getPackageName() {
        long startTime = System.currentTimeMillis();
        String result = packageName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getDownloadUrl() {
        long startTime = System.currentTimeMillis();
        String result = downloadUrl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getLastUpdateTime() {
        long startTime = System.currentTimeMillis();
        long result = lastUpdateTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdPlanDto getAdPlanDto() {
        long startTime = System.currentTimeMillis();
        AdPlanDto result = adPlanDto;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Leaves every reference field null and lastUpdateTime 0 until the setters fill them.
     */
    public MustangDownloadBean() {

    }

    /**
     * The URL comes first in the arguments but is stored as downloadUrl; lastUpdateTime stays 0.
     */
    public MustangDownloadBean(String url, String appName, String packageName, AdPlanDto adPlanDto) {
        this.appName = appName;
        this.packageName = packageName;
        this.downloadUrl = url;
        this.adPlanDto = adPlanDto;
    }

    /**
     * Compares only downloadUrl, and TextUtils.equals treats two nulls as equal. For example,
     * beans with URL "u" and names "A" and "B" are equal. For a non-bean argument, including null,
     * Object.equals applies, and that is never true for an object of another type.
     */
    @Override
    public boolean equals(Object obj) {
        long startTime = System.currentTimeMillis();
        if (obj instanceof MustangDownloadBean) {
            boolean equals = TextUtils.equals(downloadUrl, ((MustangDownloadBean) obj).downloadUrl);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679038284656L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return equals;
        }
        boolean equals = super.equals(obj);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equals;
    }

    @Override
    public int hashCode() {
        long startTime = System.currentTimeMillis();
        // With a URL, the string's hash is used, so beans that are equal by URL produce the same
        // hash; with a null URL, it falls back to the identity hash.
        int hash = (downloadUrl != null ? downloadUrl.hashCode() : super.hashCode());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hash;
    }
}
