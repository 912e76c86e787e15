/*
 * Passes each filter decision to a wrapped StatFilter, and reports an event as not filtered when
 * no delegate was given.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

class DelegatingStatFilter implements StatFilter {
    private final StatFilter delegate;

    DelegatingStatFilter(StatFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String event, JSONObject extras) {long startTime=System.currentTimeMillis();try {
        // A null delegate yields false, so the event is kept; otherwise the delegate's answer is
        // returned unchanged.
        return delegate != null && delegate.shouldFilter(event, extras);}finally {long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1679038284521L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }
}
