package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Stand-in for ImagePicker's ImageItem, written for this project: an image file by its path.
 */
public class ImageItem implements Serializable {
    public String path;
}
