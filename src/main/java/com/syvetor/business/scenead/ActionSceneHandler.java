/*
 * Starts an activity of this app whose intent action is read from the request's extras. It does
 * nothing when the extras, the action or a matching activity is missing.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

/** Opens a scene ad by an intent action its extras name. */
public class ActionSceneHandler implements SceneAdHandler {
    @Override
    public void handle(Context context, SceneAdRequest2 value) {
        if (value.extras != null) {
            // The key is decoded at run time.
            String action = value.extras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action)) {
                // setPackage limits the intent to this app's own activities.
                Intent intent = new Intent(action).setPackage(context.getPackageName());
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    // NEW_TASK lets the start work from a Context that is not an Activity.
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }
    }
}
