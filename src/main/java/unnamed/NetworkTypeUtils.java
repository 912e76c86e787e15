/*
 * Turns the device's current connection type, as reported by the utility library's
 * NetworkUtils.getNetworkType(), into a label string, with one label for each listed network type.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkTypeUtils {
    public static String getNetworkTypeName(Context context) {
        long time = System.currentTimeMillis();
        String netTypeStr;
        // The type comes from NetworkUtils alone, and the context argument is not consulted. Each
        // listed constant selects its own label, and any other value takes the default branch's
        // label, so every branch assigns netTypeStr before it is returned.
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_WIFI: {
                netTypeStr = (StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
            case NETWORK_4G: {
                netTypeStr = (StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
            case NETWORK_3G: {
                netTypeStr = (StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
            case NETWORK_2G: {
                netTypeStr = (StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
            case NETWORK_ETHERNET: {
                netTypeStr = (StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
            case NETWORK_NO: {
                netTypeStr = (StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
            case NETWORK_UNKNOWN: {
                netTypeStr = (StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
            default: {
                netTypeStr = (StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284944L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return netTypeStr;
    }
}
