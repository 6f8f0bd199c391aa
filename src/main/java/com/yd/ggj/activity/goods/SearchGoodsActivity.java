/*
 * Shows a paged product list filtered by the search box text and by at most one sort, sales or
 * price, and opens a product's detail screen on tap. Pull-to-refresh, load-more, the search button
 * and each sort label set the inherited pageIndex and call getGoodsList. getGoodsList sends the
 * keyword, page and both sort strings to APIManager. Its callbacks fill mList, the list the
 * adapter was built on, and stop the refresh layout's animations. The sort labels update
 * salesOrder and priceOrder so that after any click at most one of them is non-empty.
 */
package com.yd.ggj.activity.goods;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseActivity;
import com.yd.ggj.R;
import com.yd.ggj.adapter.ProductAdapter;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.model.HomeGoodsModel;
import com.yd.ggj.model.ProductModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchGoodsActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zhpx)
    TextView tvZhpx;
    @BindView(R.id.tv_xlyx)
    TextView tvXlyx;
    @BindView(R.id.tv_jg)
    TextView tvJg;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Sort direction strings sent with every request, where an empty string means that sort is
     * off. salesOrder cycles from "" to "desc" and back, and priceOrder cycles from "" to "asc" to
     * "desc" and back to "".
     */
    String salesOrder = "";
    String priceOrder = "";
    private ProductAdapter mAdapter;

    /**
     * The same list object is handed to the adapter, so changes here show after
     * notifyDataSetChanged. Item clicks also read ids from it by position.
     */
    List<ProductModel> mList = new ArrayList<>();
    private Drawable drawable;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("商品列表");
        initAdapter();
        getGoodsList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Success appends when the page asked for is not 1. Failure takes pageIndex back,
                // so the next load-more asks for the same page again.
                pageIndex = pageIndex + 1;
                getGoodsList();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh asks for page 1, so the reply replaces mList instead of appending to it.
                pageIndex = 1;
                getGoodsList();
            }
        });

    }

    void initAdapter() {
        mAdapter = new ProductAdapter(this, mList, R.layout.item_prodect);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The position indexes mList, and the id is turned into a string for the detail
                // screen.
                GoodsDetailsActivity.newInstance(SearchGoodsActivity.this, mList.get(position).getId() + "");
            }
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    private void getGoodsList() {
        // Page of this particular request, kept for Success to read once the asynchronous reply
        // comes back.
        final int asked = pageIndex;
        showBlackLoading();
        // Page, sort strings and search box text are all read at call time, so typing after this
        // does not change the request.
        APIManager.getInstance().getProductList(this, pageIndex, salesOrder, priceOrder, etSearch.getText().toString(), "", new APIManager.APIManagerInterface.common_list<HomeGoodsModel>() {
            @Override
            public void Success(Context context, List<HomeGoodsModel> objects) {
                // The page asked for decides, not pageIndex when the response arrives.
                if (asked == 1) {
                    mList.clear();
                }
                // Example: asked is 3 and mList holds 20 items from pages 1 and 2, so 10 new items
                // make 30. With asked 1 the old items are dropped first.
                mList.addAll(objects);
                mAdapter.notifyDataSetChanged();
                // The binding's unbind sets refreshLayout to null, so a reply arriving after that
                // skips these calls. Both finish calls run because one callback serves both
                // refresh and load-more.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                hideProgressDialog();
            }

            @Override
            public void Failure(Context context, JSONObject responseObj) {
                // pageIndex never drops below 1. A failed first page or refresh leaves it at 1,
                // while a failed load-more of page 3 sets it back to 2.
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                hideProgressDialog();
            }
        });

    }

    /**
     * Every sort click restarts at page 1, recolors the sort labels (#D9273D for the one turned
     * on, #8B8B8B otherwise), sets the price label's icon and reloads.
     */
    @OnClick({R.id.iv_back, R.id.tv_zhpx, R.id.tv_xlyx, R.id.tv_jg, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Default order: both sort strings are cleared and the price label gets the
            // productlist_select icon.
            case R.id.tv_zhpx://综合排序
                pageIndex = 1;
                salesOrder = "";
                priceOrder = "";
                tvXlyx.setTextColor(Color.parseColor("#8B8B8B"));
                tvJg.setTextColor(Color.parseColor("#8B8B8B"));
                tvZhpx.setTextColor(Color.parseColor("#D9273D"));
                drawable = getResources().getDrawable(R.mipmap.productlist_select);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set from
                // its minimum size first, or the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvJg.setCompoundDrawables(null, null, drawable, null);
                getGoodsList();
                getGoodsList();
                break;
            case R.id.tv_xlyx://销量优先
                pageIndex = 1;
                tvZhpx.setTextColor(Color.parseColor("#8B8B8B"));
                tvJg.setTextColor(Color.parseColor("#8B8B8B"));
                // Turning sales on clears priceOrder, which keeps only one sort active. Turning it
                // off leaves priceOrder alone, because it is already empty whenever salesOrder is
                // "desc".
                if (salesOrder.equals("")) {
                    salesOrder = "desc";
                    priceOrder = "";
                    tvXlyx.setTextColor(Color.parseColor("#D9273D"));
                } else if (salesOrder.equals("desc")) {
                    salesOrder = "";
                    tvXlyx.setTextColor(Color.parseColor("#8B8B8B"));
                }
                drawable = getResources().getDrawable(R.mipmap.productlist_select);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvJg.setCompoundDrawables(null, null, drawable, null);
                getGoodsList();
                getGoodsList();
                break;
            case R.id.tv_jg://价格
                pageIndex = 1;
                tvZhpx.setTextColor(Color.parseColor("#8B8B8B"));
                tvXlyx.setTextColor(Color.parseColor("#8B8B8B"));
                // Example of three clicks starting from off: "" becomes "asc" with the up icon,
                // then "desc" with the down icon, then "" with the plain icon and gray text.
                // Choosing a direction clears salesOrder.
                if (priceOrder.equals("")) {//升序
                    priceOrder = "asc";
                    tvJg.setTextColor(Color.parseColor("#D9273D"));
                    salesOrder = "";
                    drawable = getResources().getDrawable(R.mipmap.productlist_selectup);

                } else if (priceOrder.equals("asc")) {//降序
                    priceOrder = "desc";
                    tvJg.setTextColor(Color.parseColor("#D9273D"));
                    salesOrder = "";
                    drawable = getResources().getDrawable(R.mipmap.productlist_selectdown);

                } else if (priceOrder.equals("desc")) {
                    priceOrder = "";
                    tvJg.setTextColor(Color.parseColor("#8B8B8B"));
                    drawable = getResources().getDrawable(R.mipmap.productlist_select);
                }
                // Applies to whichever icon the branch above picked.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvJg.setCompoundDrawables(null, null, drawable, null);
                getGoodsList();
                break;
            case R.id.tv_search:
                // A new search restarts at page 1 with the current sort, so its results replace
                // the list.
                pageIndex = 1;
                getGoodsList();
                break;
        }
    }
}
