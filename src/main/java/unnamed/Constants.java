/*
 * Groups string constants into nested interfaces, whose fields are implicitly public static final
 * and are computed once, when each interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants {

    interface Tags {

        String NAME = StringDecoder.decode(new byte[]{},
                new byte[]{});

        interface Deep {

            String DEEP_KEY = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
    }

    interface Prefixes {

        String PREFIX = StringDecoder.decode(new byte[]{},
                new byte[]{});

        interface Nested {

            String NESTED_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
