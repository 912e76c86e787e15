/*
 * Returns the MMKV store that MmkvUtils.getMmkv gives for the given name, wrapping the call only
 * in an elapsed-time check.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import com.telmeno.core.base.utils.MmkvUtils;

import com.syvetor.vipgift.StringDecoder;

public class MmkvProvider {
    public static MMKV openStore(final String storeName) {
        long time = System.currentTimeMillis();
        MMKV mmkv = MmkvUtils.getMmkv(storeName);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284862L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }
}
