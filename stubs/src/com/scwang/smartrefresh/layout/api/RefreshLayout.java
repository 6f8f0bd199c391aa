package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x's api.RefreshLayout: written from this app's calls.
 * A container offering pull to refresh and load more at the end of its content.
 */
public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends the refresh in progress, if any. */
    void finishRefresh();

    /** Ends the load in progress, if any, so the next end of the list loads again. */
    void finishLoadMore();

    void setEnableLoadMore(boolean enabled);

    /** Whether reaching the end of the list by scrolling loads more, besides pulling up there. */
    void setEnableAutoLoadMore(boolean enabled);
}
