/*
 * A value set through setHost wins, even an empty one. Until then, each getHost reads the system
 * property anew and gives an empty string when it is absent. setHost(null) goes back to the
 * property.
 */
package com.syvetor.business.net;

/**
 * The backend host that requests and reports go to when the code's own host reads empty: a setting, taken from the
 * system property "vipgift.host" until set; runs and tests point it at this machine.
 */
public class HostStore {
    public static final String HOST_PROPERTY = "vipgift.host";
    private static final HostStore INSTANCE = new HostStore();
    private volatile String host;

    public static HostStore getInstance() {
        return INSTANCE;
    }

    public String getHost() {
        String value = host;
        return value != null ? value : System.getProperty(HOST_PROPERTY, "");
    }

    public void setHost(String host) {
        this.host = host;
    }
}
