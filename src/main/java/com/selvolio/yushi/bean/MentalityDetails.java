/*
 * Serializable audio record with a title, a presenter and two URL strings for the image and the
 * sound; the snake_case names are the keys a reflective binder matches.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 心理音频
 */
public class MentalityDetails implements Serializable {
    private String audio_name;
    private String presenter_name;
    private String img_url;
    private String audio_url;

    public String getAudio_name() {
        return audio_name;
    }

    public String getPresenter_name() {
        return presenter_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getAudio_url() {
        return audio_url;
    }
}
