/*
 * Serializable title-and-content pair, so it can be put whole into an Intent or Bundle.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 测评结果条目
 */
public class AnswerList implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
