/*
 * A reusable row or title bar: a FrameLayout that inflates ordinary_layout into itself and fills
 * it from custom XML attributes. Each piece (left icon, left text, right text, right icon, centre
 * title, underline) is made visible only when its attribute is given. Text size and colours are
 * applied only when set. After construction, the setters and getters reach the same child views
 * through mHolder, which is bound once in the constructor.
 */
package com.ralvefen.yiwuhuanwu.mine.weight;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvefen.yiwuhuanwu.R;

/**
 * @描述 修改公共
 */

public class OrdinaryView extends FrameLayout {
    private TextView rightTextView;
    /**
     * Returning the right title also makes it visible, so callers that fill it in code do not need
     * to change its visibility.
     */
    public TextView getRightTv() {
        rightTextView.setVisibility(VISIBLE);
        return rightTextView;
    }

    public OrdinaryView(Context context) {
        this(context, null);
    }

    /**
     * XML inflation uses this constructor, which passes a defStyleAttr of 0 to the full one.
     */
    public OrdinaryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ViewHolder mHolder;

    public OrdinaryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout is added as this view's child. The root passed to
        // ViewHolder therefore contains every id that gets bound.
        View view = LayoutInflater.from(context).inflate(R.layout.ordinary_layout, this, true);
        mHolder = new ViewHolder(view);
        setBackgroundResource(R.color.white);
        // Cached so that getRightTv returns the same right-title view the holder uses.
        rightTextView = mHolder.mRightTitleTv;
        if (null != attrs) {
            // indices into R.styleable.OrdinaryView
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OrdinaryView);
            // A default of 0 means no resource was given, because 0 is never a valid resource id.
            // In that case the left icon keeps whatever the layout set.
            int imageResourceId = a.getResourceId(R.styleable.OrdinaryView_ov_leftImage, 0);
            if (imageResourceId != 0) {
                mHolder.mImageBiaozhi.setVisibility(VISIBLE);
                mHolder.mImageBiaozhi.setImageResource(imageResourceId);
            }
            String leftStr = a.getString(R.styleable.OrdinaryView_ov_leftText);
            if (leftStr != null) {
                mHolder.mLeftTitleTv.setText(leftStr);
                mHolder.mLeftTitleTv.setVisibility(VISIBLE);
            }
            String rightStr = a.getString(R.styleable.OrdinaryView_ov_rightText);
            if (rightStr != null) {
                mHolder.mRightTitleTv.setVisibility(VISIBLE);
                mHolder.mRightTitleTv.setText(rightStr);
            }
            int rightResource = a.getResourceId(R.styleable.OrdinaryView_ov_rightImage, 0);
            if (rightResource != 0) {
                mHolder.mBackTv.setVisibility(VISIBLE);
                mHolder.mBackTv.setImageResource(rightResource);
            }
            String titleStr = a.getString(R.styleable.OrdinaryView_ov_title);
            if (titleStr != null) {
                mHolder.mConterTitle.setVisibility(VISIBLE);
                mHolder.mConterTitle.setText(titleStr);
            }

            // Defaults to false, so the underline is shown only when ov_underline is true.
            boolean showUnderline = a.getBoolean(R.styleable.OrdinaryView_ov_underline, false);
            if (showUnderline) {
                mHolder.mViewXiahua.setVisibility(VISIBLE);
            }
            // getDimension returns pixels already scaled for the screen, so the value is applied
            // as COMPLEX_UNIT_PX; passing it as sp would scale it a second time. It applies to the
            // left and right titles only, not the centre title.
            float textSize = a.getDimension(R.styleable.OrdinaryView_ov_textSize, 0);
            if (textSize != 0) {
                mHolder.mLeftTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                mHolder.mRightTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            // A colour of 0 is treated as "not set". A colour given as fully transparent
            // (0x00000000) is therefore ignored, and the layout's colour stays.
            int rightTextColorResource = a.getColor(R.styleable.OrdinaryView_ov_rightTextColor, 0);
            if (rightTextColorResource != 0) {
                mHolder.mRightTitleTv.setTextColor(rightTextColorResource);
            }
            int leftTextColorResource = a.getColor(R.styleable.OrdinaryView_ov_leftTextColor, 0);
            if (leftTextColorResource != 0) {
                mHolder.mLeftTitleTv.setTextColor(leftTextColorResource);
            }
            // Returns the TypedArray for reuse. It is read only between obtainStyledAttributes and
            // this call.
            a.recycle();
        }
    }

    public void setRightText(String rightTv) {
        mHolder.mRightTitleTv.setText(rightTv);
        mHolder.mRightTitleTv.setVisibility(VISIBLE);
    }

    public void setLeftText(String leftTv) {
        // Unlike setRightText, this does not change visibility. The left title shows only if the
        // ov_leftText attribute was given in XML.
        mHolder.mLeftTitleTv.setText(leftTv);
    }

    public TextView getLeftTv() {
        return mHolder.mLeftTitleTv;
    }

    /**
     * Only the image changes here. In this class, only a non-zero ov_rightImage makes the right
     * icon visible.
     */
    public void setRightImage(int resourceId) {
        mHolder.mBackTv.setImageResource(resourceId);
    }

    public String getRightText() {
        return mHolder.mRightTitleTv.getText().toString();
    }

    /**
     * Clicking the left icon finishes the host screen when the given context is an Activity. For
     * any other context the click does nothing.
     */
    public void setLeftImageClick(final Context context) {
        mHolder.mImageBiaozhi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }

            }
        });

    }

    public ImageView getLeftImage() {
        return mHolder.mImageBiaozhi;
    }

    /**
     * Holds the child views by id. ButterKnife fills the fields when the holder is constructed.
     */
    static class ViewHolder {
        @BindView(R.id.image_biaozhi)
        ImageView mImageBiaozhi;
        @BindView(R.id.left_title_tv)
        TextView mLeftTitleTv;
        @BindView(R.id.right_title_tv)
        MarqueeTextView mRightTitleTv;
        @BindView(R.id.back_tv)
        ImageView mBackTv;
        @BindView(R.id.view_xiahua)
        View mViewXiahua;
        @BindView(R.id.conter_title_tv)
        TextView mConterTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
