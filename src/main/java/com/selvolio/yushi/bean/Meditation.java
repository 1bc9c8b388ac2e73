/*
 * Audio item of a name with image and audio strings and no setters.
 */
package com.selvolio.yushi.bean;

/**
 * 冥想音频
 */
public class Meditation {
    private String name;
    private String img;
    private String audio;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getAudio() {
        return audio;
    }
}
