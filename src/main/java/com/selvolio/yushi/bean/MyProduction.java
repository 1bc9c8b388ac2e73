/*
 * Serializable artwork record of one image string and four separate answer fields, answer1 to
 * answer4, rather than a list, so adding a fifth answer means adding a field.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 我的作品
 */
public class MyProduction implements Serializable {
    private String img;
    private String answer1;
    private String answer2;
    private String answer3;
    private String answer4;

    public String getImg() {
        return img;
    }

    public String getAnswer1() {
        return answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public String getAnswer3() {
        return answer3;
    }

    public String getAnswer4() {
        return answer4;
    }
}
