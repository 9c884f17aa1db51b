/*
 * Item decoration for a grid. It splits the horizontal gap among the columns so that every gap
 * between columns equals hSpace and no space goes on the outer edges. It adds vSpace above every
 * row except the first. Each item's column and row come from its adapter position and the span
 * count.
 */
package cn.ralvefen.commonlibrary.utils.rv_tool;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a grid: hSpace between columns, vSpace between rows.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHSpace;
    private final int mVSpace;
    private final int mSpanCount;

    private SpacesItemDecoration(int hSpace, int vSpace, int spanCount) {
        mHSpace = hSpace;
        mVSpace = vSpace;
        mSpanCount = spanCount;
    }

    public static SpacesItemDecoration newInstance(int hSpace, int vSpace, int spanCount) {
        return new SpacesItemDecoration(hSpace, vSpace, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example with hSpace 30 and 3 columns: column 0 gets left 0 and right 20, column 1 gets
        // 10 and 10, column 2 gets 20 and 0. Each gap is therefore 20+10 or 10+20, which is 30.
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        outRect.left = column * mHSpace / mSpanCount;
        outRect.right = mHSpace - (column + 1) * mHSpace / mSpanCount;
        // Positions below spanCount are in the first row, so that row gets no top space.
        if (position >= mSpanCount) {
            outRect.top = mVSpace;
        }
    }
}
