/*
 * Fields written by DeviceActivateManager on its worker thread before the result is posted to the
 * callback.
 */
package com.telmeno.core.deviceActivate;

/** What the activation server answered: code (200 = activated), the nature flag, the channel and the attribution count. */
public class DeviceActivateResult {
    public int code;
    public String activityChannel;
    public int attributionCount;
    /**
     * Package-private, so only code in this package can set it; readers use isNature.
     */
    boolean nature;

    public boolean isNature() {
        return nature;
    }
}
