package com.yd.common.ui;

import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.ggj.R;

/**
 * Lazy fragment showing one pull-to-refresh list in R.layout.fragment_list. The subclass sets up
 * the list and its listeners in initAdapter, then getData loads page 1.
 */
public abstract class BaseListFragment extends BaseLazyFragment {

    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;

    /** Requests the page in pageIndex. */
    protected abstract void getData();

    /** Sets the layout manager, adapter and refresh listeners. */
    protected abstract void initAdapter();

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView() {
        recyclerView = getView().findViewById(R.id.recyclerView);
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        initAdapter();
    }

    @Override
    protected void initData() {
        pageIndex = 1;
        getData();
    }

    @Override
    protected void initEvent() {
    }

    /** Stops the refresh and load-more indicators and hides any loading dialog. */
    protected void finishGetData() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        hideProgressDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
        refreshLayout = null;
    }
}
