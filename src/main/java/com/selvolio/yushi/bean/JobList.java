/*
 * Homework entry holding two separate image lists, homework_image and image_list, beside the
 * homework and context strings; either list may be null.
 */
package com.selvolio.yushi.bean;

import java.util.List;

/**
 * 作业
 */
public class JobList {
    private String homework;
    private String context;
    private List<String> homework_image;
    private List<String> image_list;

    public String getHomework() {
        return homework;
    }

    public String getContext() {
        return context;
    }

    public List<String> getHomework_image() {
        return homework_image;
    }

    public List<String> getImage_list() {
        return image_list;
    }
}
