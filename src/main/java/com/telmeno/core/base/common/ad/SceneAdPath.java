/*
 * An immutable pair of strings set in the constructor. Either may be null, since nothing checks
 * them.
 */
package com.telmeno.core.base.common.ad;

/** Where an ad scene was entered from: the wrapper's name and the ad source. */
public class SceneAdPath {
    private final String wrapperName;
    private final String adSource;

    public SceneAdPath(String wrapperName, String adSource) {
        this.wrapperName = wrapperName;
        this.adSource = adSource;
    }

    public String getWrapperName() {
        return wrapperName;
    }

    public String getAdSource() {
        return adSource;
    }
}
