/*
 * Routes a JSON action string to the host app's configured target activity. The decoded action
 * field must equal one fixed decoded value, and on a match the activity class held in the
 * AdCoreContext parameters is started.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONObject;

public class AdActivityActionHandler extends AbstractRouteHandler {
    @Override
    public boolean canHandle(Context context, String url) {
        long start = System.currentTimeMillis();
        try {
            // Any input that is not a JSON object throws here and lands in the catch, so the
            // method reports false instead of propagating the error.
            JSONObject jsonObject = new JSONObject(url);
            String action = jsonObject.optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}))) {
                // A matched action still returns true when no parameters or no target class are
                // configured; nothing is launched in that case.
                if (AdCoreContext.getParams() != null && AdCoreContext.getParams().getTargetActivityClass() != null) {
                    Intent intent = new Intent(context, AdCoreContext.getParams().getTargetActivityClass());
                    // The context may not be an Activity, and Android requires the new task flag
                    // to start an activity from such a context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                // elapsed-time trace
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1679038284846L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;

            }
        } catch (Exception e) {
            // ignored
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038284846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;


    }
}
