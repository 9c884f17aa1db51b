/*
 * Item decoration that adds the same space below every item of a list, the last one included.
 */
package cn.ralvefen.commonlibrary.utils.rv_tool;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A space below every item of a vertical list.
 */
public class VerticalSpace extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public VerticalSpace(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item also gets this bottom space, because position is not checked.
        outRect.bottom = mSpace;
    }
}
