/*
 * Each implementation opens the ad its own way from the same request.
 */
package com.syvetor.business.scenead;

import android.content.Context;

/** Opens a scene ad the way its request names (SceneAdRouter.createHandler picks one). */
public interface SceneAdHandler {
    void handle(Context context, SceneAdRequest2 value);
}
