/*
 * Holds one key constant, decoded once when the interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys2 {
    String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

}
