/*
 * Title bar built from the title_bar layout, with a back arrow, a title and an optional right text
 * or image. The constructor reads the tb_title, tb_rightText and tb_rightImage attributes from the
 * XML and makes the right views visible only when those attributes are set. A screen calls
 * leftExit to make the arrow close it.
 */
package cn.ralvefen.commonlibrary.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvefen.yiwuhuanwu.R;

/**
 * The screens' title bar: a back arrow, the title, and a right text or image, all set from the
 * layout's attributes.
 */
public class TitleBar extends RelativeLayout {
    public ImageView leftImage;
    public TextView titleText;
    public TextView rightText;
    public ImageView rightImage;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the layout's views as children of this RelativeLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.title_bar, this, true);
        leftImage = findViewById(R.id.title_bar_left);
        titleText = findViewById(R.id.title_bar_title);
        rightText = findViewById(R.id.title_bar_right_text);
        rightImage = findViewById(R.id.title_bar_right_image);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // With no tb_title the string is null, and the title shows empty.
        titleText.setText(a.getString(R.styleable.TitleBar_tb_title));
        String right = a.getString(R.styleable.TitleBar_tb_rightText);
        // The right text is made visible only when tb_rightText is non-empty; otherwise its
        // visibility stays as the layout sets it.
        if (!TextUtils.isEmpty(right)) {
            rightText.setText(right);
            rightText.setVisibility(VISIBLE);
        }
        Drawable image = a.getDrawable(R.styleable.TitleBar_tb_rightImage);
        if (image != null) {
            rightImage.setImageDrawable(image);
            rightImage.setVisibility(VISIBLE);
        }
        // Returns the TypedArray for reuse; every value it needs has already been read above.
        a.recycle();
    }

    public void leftExit(final Activity activity) {
        // This class sets no click on the arrow until this method is called.
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }
}
