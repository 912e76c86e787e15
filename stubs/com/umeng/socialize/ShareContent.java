package com.umeng.socialize;

import com.umeng.socialize.media.UMediaObject;

/** Stand-in for Umeng share's content (not rebuilt): a text and a medium (web page or image). */
public class ShareContent {
    public String mText;
    public UMediaObject mMedia;
}
