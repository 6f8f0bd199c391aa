/*
 * Shows a paged list of purchase entries of one type in a vertical RecyclerView, loaded through
 * APIManager.getPurchaseList. The base class supplies pageIndex, refreshLayout, recyclerView and
 * finishGetData. initAdapter hooks pull-to-refresh to reload page 1 and pull-up to fetch the next
 * page, and both go through getData. The success callback replaces mList on page 1 and appends on
 * later pages, then redraws mAdapter. The type argument set by newInstance goes with every request
 * and chooses which detail screen a tapped row opens.
 */
package com.yd.ggj.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseListFragment;
import com.yd.ggj.R;
import com.yd.ggj.activity.home.NeedDetailsActivity;
import com.yd.ggj.activity.home.PurchaseDetailsActivity;
import com.yd.ggj.adapter.MyPurchaseAdapter;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.model.PurchaseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PurchaseListFragment extends BaseListFragment {

    private MyPurchaseAdapter mAdapter;

    List<PurchaseModel> mList = new ArrayList<>();
    private String type;

    @Override
    protected void getData() {
        // The request uses pageIndex as it stands: the refresh and load-more listeners set it
        // before calling here, and the failure path below steps it back.
        APIManager.getInstance().getPurchaseList(getContext(), pageIndex, type, new APIManager.APIManagerInterface.common_list<PurchaseModel>() {
            @Override
            public void Success(Context context, List<PurchaseModel> list) {
                finishGetData();
                // Page 1 replaces the rows, so a refresh drops stale data while later pages
                // append; for example, ten rows from page 1 and ten from page 2 give twenty, and a
                // refresh returning ten leaves ten.
                if (pageIndex==1){
                    mList.clear();
                }
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject error) {
                // A failed load-more is asked for again next time.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                finishGetData();
            }
        });
    }

    @Override
    protected void initAdapter() {
        // Read from the bundle that newInstance writes; it must be non-null because the click
        // handler calls type.equals on it.
        type = getArguments().getString("type");
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                getData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getData();
            }
        });
        mAdapter = new MyPurchaseAdapter(getContext(), mList, R.layout.item_purchase);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Type "1" opens NeedDetailsActivity and any other type opens
                // PurchaseDetailsActivity, each given the tapped row's model.
                if (type.equals("1")){
                    NeedDetailsActivity.newInstance(getActivity(), mList.get(position));
                }else {
                    PurchaseDetailsActivity.newInstance(getActivity(), mList.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Stores type under "type", the key initAdapter reads back.
     */
    public static PurchaseListFragment newInstance(String type) {
        PurchaseListFragment fragment = new PurchaseListFragment();
        Bundle args = new Bundle();
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }
}
