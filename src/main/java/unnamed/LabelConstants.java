/*
 * Provides eleven label strings, each decoded by StringDecoder when the interface is first
 * initialized. Because the values are method results rather than compile-time constants, callers
 * read them from this interface at run time, and the first read of any label decodes all eleven.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface LabelConstants {

    String label01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String label02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String label03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String label04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String label05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String label06 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String label07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String label08 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String label09 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String label10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String label11 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
