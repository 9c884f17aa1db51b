/*
 * Shows one image full screen in a PhotoView, loaded with Glide from the "img" string extra of the
 * starting intent. The title bar's left button closes the screen.
 */
package com.ralvefen.yiwuhuanwu.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.bumptech.glide.Glide;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;

public class ThumbnailActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.photoview)
    PhotoView mPhotoview;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_thumbnail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBar.leftExit(this);
        // The caller must supply the image location as the "img" extra. It is handed to Glide
        // unchanged, and loading continues after onCreate returns.
        Glide.with(ThumbnailActivity.this).load(getIntent().getStringExtra("img")).into(mPhotoview);
    }
}
