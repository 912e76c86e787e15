/*
 * Returns the MMKV store for an id; MMKV must already be initialized.
 */
package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/** Opens the ad core's MMKV stores by name. */
public final class MmkvUtils {
    private MmkvUtils() {
    }

    public static MMKV getMmkv(String name) {
        return MMKV.mmkvWithID(name);
    }
}
