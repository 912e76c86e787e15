/*
 * Build-time constants for the app: the debug flag and build type, the version code and name, two
 * server hosts, the display name, a request timeout and many numbered string and integer settings.
 * Static final primitives and String literals are compile-time constants that javac copies into
 * every class that reads them, so a change only takes effect once those classes are rebuilt. The
 * two Integer fields are boxed objects and are not inlined.
 */
package com.syvetor.vipgift;

/**
 * Declared final and holds only static fields, so it exists only as a holder for these values.
 */
public final class AppConfig {
    /**
     * A compile-time false, so code guarded by if (AppConfig.DEBUG) can be dropped by the
     * compiler.
     */
    public static final boolean DEBUG = false;

    public static final String STRING_CONFIG_1 = "";

    public static final String BUILD_TYPE = "release";

    public static final String STRING_CONFIG_2 = "";

    /**
     * An int code and a display string that are stored separately, so the two must be changed
     * together.
     */
    public static final int VERSION_CODE = 100;

    public static final String VERSION_NAME = "1.0.0";

    public static final String STRING_CONFIG_3 = "";

    public static final String STRING_CONFIG_4 = "";

    public static final String STRING_CONFIG_5 = "";

    /**
     * Boxed by Integer.valueOf. 2500000 is outside the cached −128 to 127 range, so == against
     * another boxed copy can be false and equals should be used.
     */
    public static final Integer INT_CONFIG_1 = 2500000;

    public static final String STRING_CONFIG_6 = "";

    public static final boolean BOOLEAN_CONFIG = false;

    public static final String STRING_CONFIG_7 = "";

    public static final String STRING_CONFIG_8 = "";

    public static final String STRING_CONFIG_9 = "";

    public static final String STRING_CONFIG_10 = "";

    public static final String STRING_CONFIG_11 = "";

    public static final String STRING_CONFIG_12 = "";

    /**
     * Both hosts hold the same base URL, with a trailing slash that callers can append paths to.
     */
    public static final String SERVER_HOST = "https://server.example/";

    public static final String SECOND_SERVER_HOST = "https://server.example/";

    public static final String STRING_CONFIG_13 = "";

    public static final String STRING_CONFIG_14 = "";

    public static final String STRING_CONFIG_15 = "";

    public static final String STRING_CONFIG_16 = "";

    public static final String STRING_CONFIG_17 = "";

    /**
     * Boxed like INT_CONFIG_1. 190 is also outside the Integer cache, so compare it with equals or
     * unbox it.
     */
    public static final Integer INT_CONFIG_2 = 190;

    public static final String STRING_CONFIG_18 = "";

    public static final String STRING_CONFIG_19 = "";

    public static final String STRING_CONFIG_20 = "";

    public static final String STRING_CONFIG_21 = "";

    public static final String APP_NAME = "口袋成语达人";

    public static final String STRING_CONFIG_22 = "";

    /**
     * A number stored as text, so readers have to parse it and handle the parse failure.
     */
    public static final String STRING_CONFIG_23 = "20";

    public static final String STRING_CONFIG_24 = "";

    /**
     * Also numeric text, which needs the same parsing as STRING_CONFIG_23.
     */
    public static final String STRING_CONFIG_25 = "30085";

    public static final String STRING_CONFIG_26 = "";

    public static final String STRING_CONFIG_27 = "";

    public static final String STRING_CONFIG_28 = "";

    public static final String STRING_CONFIG_29 = "";

    public static final String STRING_CONFIG_30 = "";

    public static final String STRING_CONFIG_31 = "";

    public static final String STRING_CONFIG_32 = "";

    public static final String STRING_CONFIG_33 = "";

    public static final String STRING_CONFIG_34 = "";

    public static final String STRING_CONFIG_35 = "";

    public static final String STRING_CONFIG_36 = "";

    public static final String STRING_CONFIG_37 = "";

    public static final String STRING_CONFIG_38 = "";

    public static final String STRING_CONFIG_39 = "";

    public static final String STRING_CONFIG_40 = "";

    public static final String STRING_CONFIG_41 = "";

    public static final String STRING_CONFIG_42 = "";

    public static final String STRING_CONFIG_43 = "";

    public static final String STRING_CONFIG_44 = "";

    public static final String STRING_CONFIG_45 = "";

    public static final String STRING_CONFIG_46 = "";

    public static final String STRING_CONFIG_47 = "";

    public static final String STRING_CONFIG_48 = "";

    public static final String STRING_CONFIG_49 = "";

    public static final String STRING_CONFIG_50 = "";

    // the ad core's request timeout, as the start's other network timeouts (20 s)
    public static final int timeoutSeconds = 20;

}
