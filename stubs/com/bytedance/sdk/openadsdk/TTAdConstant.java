// Stand-in for the Pangle (CSJ) ads SDK (com.bytedance.sdk.openadsdk), which no registry serves: called members only.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;

    enum RitScenes { GAME_GIFT_BONUS }
}
