package com.syvetor.business.scenead;

import com.alibaba.android.arouter.launcher.ARouter;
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
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //发起跳转
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),result.toString())
                .navigation();
        JSONObject result2 = new JSONObject();
        try {
            result2.put(StatisticsKeys.SCENE_ACTION,action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), result2);
    }
}
