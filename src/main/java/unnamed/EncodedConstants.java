/*
 * Holds two strings that ValueHolder decodes once, on the first access to either field.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class EncodedConstants {

    public interface ValueHolder {
        String firstValue = StringDecoder.decode(new byte[]{78, 120}, new byte[]{15, 73});
        String secondValue = StringDecoder.decode(new byte[]{19, 32}, new byte[]{});
    }

}
