/*
 * Stand-in for the pull-to-refresh library (com.lcodecore.tkrefreshlayout, not served by any
 * registry): holds a list; pulling down from its top refreshes it, pulling up at its end loads
 * more. A spinner shows at the top or bottom until the caller finishes.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class TwinklingRefreshLayout extends FrameLayout {
    private final int mTouchSlop;
    private final ProgressBar mFooter;
    private View mHeader;
    private RefreshListenerAdapter mListener;
    private float mDownY;
    private boolean mDragging;
    private boolean mRefreshing;
    private boolean mLoading;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFooter = new ProgressBar(context);
        mFooter.setVisibility(GONE);
        addView(mFooter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public void setHeaderView(View header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setFloatRefresh(boolean floatRefresh) {
    }

    public void setEnableOverScroll(boolean enable) {
    }

    /** Starts a refresh, unless one is running: it ends with finishRefreshing. */
    public void startRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    public void finishRefreshing() {
        mRefreshing = false;
        if (mHeader != null) {
            mHeader.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        mLoading = false;
        mFooter.setVisibility(GONE);
    }

    private void refresh() {
        if (mHeader != null) {
            mHeader.setVisibility(VISIBLE);
        }
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void loadMore() {
        mFooter.setVisibility(VISIBLE);
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    /** The list this layout holds: its first child that is not a spinner. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mFooter && child != mHeader) {
                return child;
            }
        }
        return null;
    }

    /** Follows a gesture: a pull down at the list's top or up at its end, past the touch slop. */
    private void track(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            mDragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - mDownY;
            View content = content();
            boolean atTop = content == null || !content.canScrollVertically(-1);
            boolean atEnd = content == null || !content.canScrollVertically(1);
            mDragging = (dy > mTouchSlop && atTop) || (dy < -mTouchSlop && atEnd);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mDragging) {
            mDragging = false;
            if (event.getY() > mDownY && !mRefreshing) {
                mRefreshing = true;
                refresh();
            } else if (event.getY() < mDownY && !mLoading) {
                mLoading = true;
                loadMore();
            }
        }
        return true;
    }
}
