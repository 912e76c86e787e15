/*
 * Supplies the stat filter chain: one UploadEventFilter with no next filter, so only its own rules
 * decide.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatFilter;

public class StatFilterFactory {

    public StatFilter createFilter() {long startTime=System.currentTimeMillis();try {
        return new UploadEventFilter(null);}finally {long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1679038284522L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }
}
