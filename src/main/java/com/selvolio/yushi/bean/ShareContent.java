/*
 * Mutable holder of title, content, url and imgUrl strings, each with a matching getter and
 * setter. No value is checked or defaulted, so any of them may still be null when read.
 */
package com.selvolio.yushi.bean;

/**
 * 分享内容
 */
public class ShareContent {
    private String title;
    private String content;
    private String url;
    private String imgUrl;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
