package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x: written from this app's calls.
 * The support library's SwipeRefreshLayout does the pull to refresh. Load more fires when the
 * scrolling view inside (the first RecyclerView, NestedScrollView, ScrollView or list found
 * among the descendants) cannot scroll further down and the user pulls up, or, with auto load
 * more on, when a RecyclerView is scrolled to its end. Holds one direct child.
 * (SwipeRefreshLayout has its own nested OnRefreshListener, hence the full names below.)
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private final int mTouchSlop;
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mLoading;
    private View mScrollTarget;
    private float mDownY;
    /** Whether the current drag has already asked for more, so one drag loads one page. */
    private boolean mPulledUp;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mScrollTarget = findScrollTarget(this);
        if (mScrollTarget instanceof RecyclerView) {
            ((RecyclerView) mScrollTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (mEnableAutoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    /**
     * Depth-first search for the first view that scrolls vertically by itself.
     */
    private static View findScrollTarget(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView || child instanceof NestedScrollView
                    || child instanceof ScrollView || child instanceof AbsListView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findScrollTarget((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Pull to refresh only when the scrolling view is at its top, even if it is not the direct
     * child.
     */
    @Override
    public boolean canChildScrollUp() {
        if (mScrollTarget != null) {
            return mScrollTarget.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    /**
     * Watches for an upward drag while the content is at its end.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulledUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mPulledUp && mDownY - ev.getY() > mTouchSlop && !canContentScrollDown()) {
                    mPulledUp = true;
                    loadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canContentScrollDown() {
        return mScrollTarget != null && mScrollTarget.canScrollVertically(1);
    }

    private void loadMore() {
        if (mLoadMoreListener == null || !mEnableLoadMore || mLoading || isRefreshing()) {
            return;
        }
        mLoading = true;
        mLoadMoreListener.onLoadMore(this);
    }

    @Override
    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        mLoading = false;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    @Override
    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }
}
