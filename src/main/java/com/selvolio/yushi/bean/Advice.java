/*
 * Getter-only holder for an image, a link and text, so its fields can only be filled by
 * reflection, such as Gson's field binding.
 */
package com.selvolio.yushi.bean;

/**
 * 发展建议链接
 */
public class Advice {
    private String image;
    private String url;
    private String content;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
