/*
 * Stand-in for the tab indicator library (net.lucode.hackware.magicindicator, not served by any
 * registry): a line under the selected tab.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    private final Paint mPaint = new Paint();
    private int mMode = MODE_MATCH_EDGE;
    private View mSelected;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setColor(Color.BLACK);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    @Override
    public void onPageSelected(View selectedTitle) {
        mSelected = selectedTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSelected == null) {
            return;
        }
        float left = mSelected.getLeft();
        float right = mSelected.getRight();
        // Wrap-content mode here trims the title's padding, where the library measures the title's
        // text; line height and colour are fixed here but can be set there.
        if (mMode == MODE_WRAP_CONTENT) {
            left += mSelected.getPaddingLeft();
            right -= mSelected.getPaddingRight();
        }
        float lineHeight = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), mPaint);
    }
}
