package com.umeng.socialize.media;

/** Stand-in for Umeng share's shared medium (not rebuilt): what it points to, its title, description and thumbnail. */
public abstract class UMediaObject {
    protected String url;
    protected String title;
    protected String description;
    protected UMImage thumb;

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
