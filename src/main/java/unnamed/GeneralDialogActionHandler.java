/*
 * Turns a JSON route into a call that shows a general dialog through ISupportService. The action
 * field must equal one fixed decoded value, and a nested params object must be present. The
 * amount, description and two scene fields are read from params and passed on in one call, and the
 * method returns true only after that call returns.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceManager;

import org.json.JSONObject;

public class GeneralDialogActionHandler extends AbstractRouteHandler {
    @Override
    public boolean canHandle(Context context, String url) {
        long start = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(url);
            String action = jsonObject.optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}))) {
                JSONObject paramsObj = jsonObject.optJSONObject(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                // Unlike a plain action match in the other handlers, a missing params object here
                // makes the handler report false.
                if (paramsObj != null) {
                    // optInt gives 0 when the amount is missing or not numeric, and optString
                    // gives an empty string for missing text fields, so the dialog can still be
                    // launched with those defaults.
                    int amount = paramsObj.optInt(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    String description = paramsObj.optString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    String wrapperName = paramsObj.optString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    String adSource = paramsObj.optString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    // The wrapper name and ad source together form the scene path handed to the
                    // dialog.
                    SceneAdPath scene = new SceneAdPath(wrapperName, adSource);

                    // An exception from the service lookup or from the launch is caught below and
                    // turns into false.
                    ServiceManager.getService(ISupportService.class).LaunchGeneralDialog(context, amount, description, scene);
                    // elapsed-time trace
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1679038284845L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038284845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;

    }
}
