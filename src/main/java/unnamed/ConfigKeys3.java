/*
 * Groups seven string keys under a nested interface, each decoded by StringDecoder when the
 * interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

interface ConfigKeys3 {
    /**
     * Interface fields are implicitly public static final, so each key is computed once and then
     * shared by every reader.
     */
    interface Keys {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFive = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySeven = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
