/*
 * Provides five message strings decoded at interface initialization; the first read of any one of
 * them decodes all five.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface MessageConstants {

    String message01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String message02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String message03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String message04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String message05 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
