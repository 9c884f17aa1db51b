/*
 * Stand-in for the image picker (com.lzy.imagepicker, not served by any registry): one picked
 * image, by its file path.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
