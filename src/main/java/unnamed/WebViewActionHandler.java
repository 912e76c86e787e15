/*
 * Builds and starts a web view activity from a JSON route whose action field equals one fixed
 * decoded value. Every setting comes from a nested params object. Strings, booleans with per-field
 * defaults, a style number, a title and two scene fields are copied into one Intent as extras,
 * together with a statistics tag built from the title and scene. The style number alone picks the
 * activity class, and the method returns true once startActivity returns. A missing params object,
 * a non-JSON route or any exception returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsHelper;

import org.json.JSONObject;

public class WebViewActionHandler extends AbstractRouteHandler {
    @Override
    public boolean canHandle(Context context, String url) {
        long start = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(url);
            String action = jsonObject.optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            // Params are read before the action is checked. optJSONObject gives null when the
            // field is missing or not an object, and that case is rejected below.
            JSONObject paramsObj = jsonObject.optJSONObject(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}))) {
                if (paramsObj != null) {
                    // A missing or non-numeric style reads as 0, which later selects
                    // CommonWebViewActivity; only 1 selects the style-one activity.
                    int style = paramsObj.optInt(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    Intent intentDetail = new Intent();
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), style);
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), paramsObj.optString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})));
                    // The title is kept in a local because it is used three times: as an extra,
                    // for the statistics tag, and through PushHelper.
                    String title = paramsObj.optString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), title);
                    // Each boolean flag has its own default when the field is absent: this one is
                    // true, and the next two fall back to false.
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), paramsObj.optBoolean(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), true));
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), paramsObj.optBoolean(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), false));
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), paramsObj.optBoolean(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), false));
                    // Missing string fields are copied as empty strings rather than null, since
                    // optString returns an empty string when the key is absent.
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), paramsObj.optString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})));
                    // These three flags default to false when absent, and the flag after them
                    // defaults to true.
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), paramsObj.optBoolean(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), false));
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), paramsObj.optBoolean(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), false));
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), paramsObj.optBoolean(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), false));
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), paramsObj.optBoolean(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), true));
                    // String values are copied one to one under their own extra keys, each empty
                    // when its field is absent.
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), paramsObj.optString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})));
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), paramsObj.optBoolean(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), false));
                    // The next six string fields follow the same rule, so the target activity
                    // receives an empty string for any field the route leaves out.
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), paramsObj.optString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})));
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), paramsObj.optString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})));
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), paramsObj.optString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})));
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), paramsObj.optString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})));
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), paramsObj.optString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})));
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), paramsObj.optString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})));
                    // These two flags default to true when absent, unlike most of the flags above.
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), paramsObj.optBoolean(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), true));
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                            paramsObj.optBoolean(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}), true));
                    // The wrapper name and source tag are each stored as an extra and also
                    // combined into the scene used for the statistics tag.
                    String wrapperName = paramsObj.optString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    String sourceTag = paramsObj.optString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), wrapperName);
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), sourceTag);
                    SceneAdPath scene = new SceneAdPath(wrapperName, sourceTag);
                    // The tag is built from the same title and scene values that were stored as
                    // extras above, so the extras and the tag agree.
                    String tag = StatisticsHelper.buildSceneTag(title, scene);
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), tag);
                    // setFlags replaces any flags already on the Intent; none were set before this
                    // point, and the new task flag is needed because the context may not be an
                    // Activity.
                    intentDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This flag uses optBoolean without a default, so a missing field reads as
                    // false.
                    intentDetail.putExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                            paramsObj.optBoolean(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}))
                    );
                    // PushHelper receives the whole params object after all named extras are in
                    // place, just before the activity class is chosen.
                    PushHelper.putJsonExtras(intentDetail, paramsObj);
                    PushHelper.putStringExtras(intentDetail, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), title);
                    // Style 1 picks the style-one activity and forces two extras to false for it;
                    // any other value, including the default 0, picks CommonWebViewActivity
                    // without those extras.
                    if (style == 1) {
                        intentDetail.setClass(context, CommonWebViewStyle1Activity.class);
                        intentDetail.putExtra(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}), false);
                        intentDetail.putExtra(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}), false);
                    } else {
                        paramsObj.optString(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        intentDetail.setClass(context, CommonWebViewActivity.class);
                    }
                    // A failure to start the activity is caught below and yields false, even
                    // though all the extras were already built.
                    context.startActivity(intentDetail);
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
