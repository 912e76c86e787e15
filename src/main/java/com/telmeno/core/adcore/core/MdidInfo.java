/*
 * An immutable pair of the two identifier strings, set in the constructor. Either may be null, as
 * nothing here checks them.
 */
package com.telmeno.core.adcore.core;

/**
 * The device's advertising identifiers (OAID, CDID) as the device-identifier SDK reports them.
 */
public class MdidInfo {
    private final String oaid;
    private final String cdid;

    public MdidInfo(String oaid, String cdid) {
        this.oaid = oaid;
        this.cdid = cdid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
