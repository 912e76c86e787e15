/*
 * Provides two text strings decoded when the interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface TextConstants {

    String textPrimary = StringDecoder.decode(new byte[]{}, new byte[]{});

    String textSecondary = StringDecoder.decode(new byte[]{}, new byte[]{});

}
