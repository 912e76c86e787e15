/*
 * Groups the login type keys for Alipay, Weixin, phone and other logins in a nested Keys
 * interface. As interface fields they are implicitly public static final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AuthConstants {

    interface Keys {
        String LOGIN_TYPE_ALIPAY = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String LOGIN_TYPE_WEIXIN = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String LOGIN_TYPE_PHONE = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String LOGIN_TYPE_OTHER = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
