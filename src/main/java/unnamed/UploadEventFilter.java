/*
 * Decides whether a stat event should be dropped, using a list of event names from the scene ad
 * service and two integer fields of the extras. Three specific event names each get their own
 * rule, and any other event is dropped when the list contains it. Events that are not dropped go
 * on to the next filter if one is set.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.support.StatFilter;

import java.util.List;

import org.json.JSONObject;

class UploadEventFilter implements StatFilter {

    private final StatFilter next;

    UploadEventFilter(StatFilter next) {
        this.next = next;
    }

    @Override
    public boolean shouldFilter(String event, JSONObject extras) {long startTime=System.currentTimeMillis();try {
        List<String> filterNamesList =  ServiceManager.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        boolean filtered = false;
        // optInt returns 0 for a missing key, so an absent field counts as zero here.
        boolean flagIsZero = extras.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;
        // A null or empty list means no event counts as listed.
        boolean isFilterEvent = (filterNamesList != null) && (filterNamesList.size() > 0)
                && (filterNamesList.contains(event));
        // Needs the event to be listed and the code field to differ from 200; a missing field
        // reads as 0 and so counts as different.
        boolean isFilteredSuccess = isFilterEvent
                && extras.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;
        boolean listCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);
        boolean flagCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);
        boolean codeCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);
        // An event matching any of the three checked names is dropped only when the condition
        // paired with a name it matches holds; the plain list rule is not used for it.
        if (codeCheckedEvent || flagCheckedEvent || listCheckedEvent) {
            if ((flagCheckedEvent && flagIsZero) || (codeCheckedEvent && isFilteredSuccess) || (listCheckedEvent && isFilterEvent)) {
                filtered = true;
            }
        } else {
            if (isFilterEvent) {
                filtered = true;
            }
        }

        if (filtered) {
            return true;
        }
        // With no next filter, an event that reaches here is kept.
        return next != null && next.shouldFilter(event, extras);}finally {long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1679038284522L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }
}
