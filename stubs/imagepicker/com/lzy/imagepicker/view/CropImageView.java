/*
 * Stand-in for the image picker (com.lzy.imagepicker): the crop frame's shapes (this picker does
 * not crop).
 */
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {RECTANGLE, CIRCLE}
}
