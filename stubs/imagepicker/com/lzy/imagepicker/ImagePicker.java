/*
 * Stand-in for the image picker (com.lzy.imagepicker, not served by any registry): the picker's
 * settings, shared by the screens that start ImageGridActivity. Only the settings that change
 * what this picker does are kept: the loader, the camera button and how many images to pick.
 */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;
    private static final ImagePicker sInstance = new ImagePicker();

    private ImageLoader mImageLoader;
    private boolean mShowCamera = true;
    private boolean mMultiMode = true;
    private int mSelectLimit = 9;

    public static ImagePicker getInstance() {
        return sInstance;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return mShowCamera;
    }

    public void setShowCamera(boolean showCamera) {
        mShowCamera = showCamera;
    }

    public void setMultiMode(boolean multiMode) {
        mMultiMode = multiMode;
    }

    /** How many images one pick may return: one unless multi mode is on. */
    public int getSelectLimit() {
        return mMultiMode ? mSelectLimit : 1;
    }

    public void setSelectLimit(int selectLimit) {
        mSelectLimit = selectLimit;
    }

    public void setCrop(boolean crop) {
    }

    public void setSaveRectangle(boolean saveRectangle) {
    }

    public void setStyle(CropImageView.Style style) {
    }

    public void setFocusWidth(int focusWidth) {
    }

    public void setFocusHeight(int focusHeight) {
    }

    public void setOutPutX(int outPutX) {
    }

    public void setOutPutY(int outPutY) {
    }
}
