/*
 * Serializable bean for one ad's creative material, with Lombok generating accessors, equals and
 * toString.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

import lombok.Data;

@Data
public class MaterialDto implements Serializable {


    /**
     * 按钮 label
     */
    private String button;

    /**
     * 描述
     */
    private String detail;


    /**
     * icons地址
     */
    private String icons;

    /**
     * 图片地址
     */
    private String image;

    /**
     * 广告来源
     */
    private String label;

    /**
     * 视频地址
     */
    private String video;

    /**
     * adId
     */
    private int id;

    /**
     * Written by hand so Lombok generates no getter for this field; null or empty labels fall back
     * to StringDecoder's output instead.
     */
    public String getButton() {
        return TextUtils.isEmpty(button) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : button;
    }
}
