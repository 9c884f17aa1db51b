/*
 * Reads the image list and the start position from the intent. A ViewPager pages through the
 * images, and its adapter builds one zoomable PhotoView per page, filled by Glide from the item's
 * path. The title shows "n/total" and follows the current page.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen images to swipe through and zoom (extra_image_items), from the tapped one
 * (selected_image_position); the title counts them.
 */
public class MyImagePreviewDelActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_image_preview;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked, hence the suppression. The same final list backs both the adapter
        // and the title.
        final ArrayList<ImageItem> images = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the PhotoView itself, as returned by instantiateItem, so an
                // identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is built for each page and destroyItem removes it again, so the
                // container holds only the pages the ViewPager keeps around.
                PhotoView photo = new PhotoView(MyImagePreviewDelActivity.this);
                Glide.with(MyImagePreviewDelActivity.this).load(images.get(position).path).into(photo);
                container.addView(photo);
                return photo;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the third of five images reads "3/5".
                mTitleBar.setTitle((position + 1) + "/" + images.size());
            }
        });
        int position = getIntent().getIntExtra("selected_image_position", 0);
        mViewPager.setCurrentItem(position);
        // With a start position of 0 the page does not change, so onPageSelected may not run; the
        // title is therefore set directly here as well.
        mTitleBar.setTitle((position + 1) + "/" + images.size());
    }
}
