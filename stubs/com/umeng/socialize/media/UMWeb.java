package com.umeng.socialize.media;

/** Stand-in for Umeng share's web page medium (not rebuilt). */
public class UMWeb extends UMediaObject {
    public UMWeb(String url) {
        this.url = url;
    }
}
