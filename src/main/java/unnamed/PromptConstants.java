/*
 * Provides five prompt strings decoded at interface initialization; the first read of any one of
 * them decodes all five.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PromptConstants {

    String prompt01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String prompt02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String prompt03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String prompt04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String prompt05 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
