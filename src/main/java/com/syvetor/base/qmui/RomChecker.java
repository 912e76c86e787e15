/*
 * Answers every vendor ROM check with a constant false, so a caller that branches on a brand
 * always takes its generic path. The seven methods share no state and may be called in any order.
 */
package com.syvetor.base.qmui;

/**
 * Vendor ROM checks of the vendored QMUI device helper. The first commit names the vendors only as brands A to G and
 * keeps no way to tell them, so no device is taken for one of them: each check answers false.
 */
public class RomChecker {
    public static boolean isRomBrandA() {
        return false;
    }

    public static boolean isRomBrandB() {
        return false;
    }

    public static boolean isRomBrandC() {
        return false;
    }

    public static boolean isRomBrandD() {
        return false;
    }

    public static boolean isRomBrandE() {
        return false;
    }

    public static boolean isRomBrandF() {
        return false;
    }

    public static boolean isRomBrandG() {
        return false;
    }
}
