/*
 * Handles a scene request by sending it through the push channel: it builds a JSON object with one
 * fixed decoded entry plus the request's extras, and passes its text to PushHelper.handlePush.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PushHelper;

public class JsonSceneHandler implements SceneAdHandler {
    @Override
    public void handle(Context context, SceneAdRequest2 value) {
        //通过PUSH 通道走
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(value.extras != null){
                // Without extras the push carries only the fixed entry.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),JSONObject.wrap(value.extras));
            }
            // If either put throws, this call is skipped and only the stack trace is printed.
            PushHelper.handlePush(context.getApplicationContext(),jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
