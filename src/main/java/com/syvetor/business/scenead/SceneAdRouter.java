/*
 * Maps a scene request's action to the handler that carries it out, and starts a scene from an
 * action string. createHandler compares the action with decoded constants and returns a
 * JsonSceneHandler, ActionSceneHandler or UrlSceneHandler. It returns null when the request, its
 * action or a match is missing. openScene wraps the action in JSON, launches SenceAdLaunchActivity
 * with it, and records an analytics event with the same action.
 */
package com.syvetor.business.scenead;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.syvetor.business.statistics.StatisticsKeys;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdRouter {
    public SceneAdHandler createHandler(SceneAdRequest2 adRequest){
        if(adRequest == null || adRequest.action == null){
            return null;
        }
        String action = adRequest.action;
        // Tests run in order and the first equal constant wins; callers must handle the null
        // result for unknown actions.
        if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new JsonSceneHandler();
        } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new ActionSceneHandler();
        } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new UrlSceneHandler();
        }
        return null;
    }

    /**
     * 通过本方法打开Scene
     */
    public static void openScene(String action){
        JSONObject result = new JSONObject();
        // If the put fails, the activity still starts with an empty JSON object. The launch uses
        // the application context, so it needs FLAG_ACTIVITY_NEW_TASK.
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //发起跳转 (the route's path is hidden and reads "", which the router refuses: the screen is joined by its class)
        Utils.getApp().startActivity(new Intent(Utils.getApp(), SenceAdLaunchActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),result.toString()));
        JSONObject result2 = new JSONObject();
        try {
            result2.put(StatisticsKeys.SCENE_ACTION,action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tracked under a decoded event name, with SCENE_ACTION set to the action, once the
        // activity start has been requested.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), result2);
    }
}
