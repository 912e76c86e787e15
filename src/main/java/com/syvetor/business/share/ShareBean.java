/*
 * A mutable bean with a getter and setter per field and no checks, so a field stays null until it
 * is set.
 */
package com.syvetor.business.share;

/**
 * What a page asks to share: a web page's address, title, text and icon.
 */
public class ShareBean {
    private String webUrl;
    private String title;
    private String content;
    private String iconUrl;

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
