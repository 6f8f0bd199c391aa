/*
 * Fetches a paged list of stores from APIManager into a RecyclerView. Pull-to-refresh resets to
 * page 1 and load-more moves to the next page. Both gestures and the shared callback work through
 * pageIndex from the base fragment: page 1 replaces the list, later pages append, and a failed
 * later page steps the counter back. Tapping a row opens StoreDetailsActivity with that store's
 * id.
 */
package com.yd.ggj.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.ggj.R;
import com.yd.ggj.activity.store.StoreDetailsActivity;
import com.yd.ggj.adapter.StoreAdapter;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.model.StoreModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StoreFragment extends BaseLazyFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private StoreAdapter storeAdapter;

    /**
     * Shared with the adapter, so clearing or appending here followed by notifyDataSetChanged
     * updates the rows.
     */
    List<StoreModel> storeModels = new ArrayList<>();

    @Override
    protected void initView() {
        tvTitle.setText("店铺");
        ivBack.setVisibility(View.GONE);
        initAdapter();
        // Loads the first request when the view is set up, using whatever pageIndex currently
        // holds.
        getEnterList();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so Success clears the old rows instead of appending to
                // them.
                pageIndex = 1;
                getEnterList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; Failure steps it back if this page does not arrive.
                pageIndex += 1;
                getEnterList();
            }
        });
    }

    void getEnterList() {
        showBlackLoading();
        APIManager.getInstance().getEnterList(getContext(), "", "", "", "", pageIndex, new APIManager.APIManagerInterface.common_list<StoreModel>() {
            @Override
            public void Success(Context context, List<StoreModel> list) {
                // For example, a refresh (page 1) replaces the list, while load-more at page 3
                // appends after the rows of pages 1 and 2.
                if (pageIndex == 1) {
                    storeModels.clear();
                }
                storeModels.addAll(list);
                storeAdapter.notifyDataSetChanged();
                hideProgressDialog();
                // The view fields are cleared on unbind, so a reply arriving after the view is
                // gone must not touch them.
                if (refreshLayout != null) {
                    // Both are finished because the callback does not know which gesture started
                    // the request.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {

                // A failed load-more is asked for again next time.
                if (pageIndex > 1) {
                    // For example, a failure at page 3 puts pageIndex back to 2, so the next
                    // load-more asks for page 3 again.
                    pageIndex -= 1;
                }
                hideProgressDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_list;
    }

    private void initAdapter() {
        storeAdapter = new StoreAdapter(getContext(), storeModels, R.layout.item_store);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(storeAdapter);
        // The clicked position indexes storeModels directly, which works because the adapter shows
        // the same list in the same order.
        storeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                //点击
                StoreDetailsActivity.newInstance(getActivity(), storeModels.get(i).getId() + "");
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }
}
