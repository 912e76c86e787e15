/*
 * Holds three public string constants, each decoded by StringDecoder once when the class is
 * initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringConstants {
    public static final String first = StringDecoder.decode(new byte[]{74}, new byte[]{});
    public static final String second = StringDecoder.decode(new byte[]{40}, new byte[]{});
    public static final String third = StringDecoder.decode(new byte[]{-49}, new byte[]{-6, 5});
}
