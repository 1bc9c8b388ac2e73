package com.lzy.imagepicker.view;

/**
 * Stand-in for ImagePicker's CropImageView, written for this project; it holds only the crop frame styles, as the stand-in picker does not crop.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
