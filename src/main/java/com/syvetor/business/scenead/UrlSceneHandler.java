/*
 * Handles a scene request by navigating to a URL taken from the request's extras, through
 * RouteNavigator.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.utils.RouteNavigator;
import com.syvetor.vipgift.StringDecoder;

public class UrlSceneHandler implements SceneAdHandler {
    @Override
    public void handle(Context context, SceneAdRequest2 value) {
        //通过URL 跳转
        if(value.extras != null){
            String url = value.extras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Nothing happens when extras are null or the URL is null or empty.
            if(!TextUtils.isEmpty(url)){
                RouteNavigator.navigateWithContext(url,context);
            }
        }
    }
}
