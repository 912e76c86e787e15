/*
 * A plain bean with one getter and setter per field, filled from the server's answer; every field
 * is null until set.
 */
package com.telmeno.core.common;

/**
 * An interactive (Hudong/TuiA) ad as its server sends it: the jump protocol its click hands to the push routing, the
 * address that counts the click, its picture and its label.
 */
public class HdAdBean {
    /**
     * Holds the protocol string unparsed; what it triggers is decided where the click is routed.
     */
    private String jumpProtocol;
    /**
     * The URL requested to count a click; nothing in this class calls it.
     */
    private String clickCallbackUrl;
    private String image;
    private String label;

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }

    public String getClickCallbackUrl() {
        return clickCallbackUrl;
    }

    public void setClickCallbackUrl(String clickCallbackUrl) {
        this.clickCallbackUrl = clickCallbackUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
