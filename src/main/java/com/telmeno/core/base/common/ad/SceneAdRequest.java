/*
 * Holds one scene's ad request. The position key is fixed when the object is made, while entrance
 * and entranceId stay null until their setters run.
 */
package com.telmeno.core.base.common.ad;

/**
 * The request of an ad for a scene: the scene's ad position key, and where the user came from.
 */
public class SceneAdRequest {
    /**
     * Final, so a request always keeps the key it was made for; getSceneId returns it.
     */
    private final String key;
    private String entrance;
    private String entranceId;

    public SceneAdRequest(String key) {
        this.key = key;
    }

    /** The scene's ad position key. */
    public String getSceneId() {
        return key;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public String getEntranceId() {
        return entranceId;
    }

    public void setEntranceId(String entranceId) {
        this.entranceId = entranceId;
    }
}
