/*
 * Plain holder. extras is a fastjson object that handlers read by key, and it may be null.
 */
package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

/** A request to open a scene ad: how to open it (action) and what with (extras). */
public class SceneAdRequest2 {
    public String action;
    public JSONObject extras;
}
