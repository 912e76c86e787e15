// Stand-in for the GDT (Tencent) ads SDK (com.qq.e), which no registry serves: called members only.
package com.qq.e.comm.managers;

import java.util.Map;

public class GDTAdSdk {
    private static final GDTAdSdk MANAGER = new GDTAdSdk();

    public static GDTAdSdk getGDTAdManger() { return MANAGER; }

    /** The buyer id the app sends with a bid request: none on this stand-in. */
    public String getBuyerId(Map<String, Object> options) { return ""; }
}
