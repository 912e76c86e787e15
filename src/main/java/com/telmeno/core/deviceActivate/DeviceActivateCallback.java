/*
 * A one-method callback; DeviceActivateManager calls it once per activate call, with a non-null
 * result.
 */
package com.telmeno.core.deviceActivate;

/** The device activation's answer, on the main thread; code 200 when the server activated the device. */
public interface DeviceActivateCallback {
    void onResult(DeviceActivateResult data);
}
