/*
 * A singleton created up front with a single listener slot. Setting a listener replaces the
 * previous one, and getListener returns null until a listener is set.
 */
package com.syvetor.business.pay.wxpay;

/**
 * Holds the listener of the WeChat payment under way, until WeChat answers.
 */
public class WxPayManager {
    private static final WxPayManager INSTANCE = new WxPayManager();
    private WxPayListener listener;

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public WxPayListener getListener() {
        return listener;
    }

    public void setListener(WxPayListener listener) {
        this.listener = listener;
    }
}
