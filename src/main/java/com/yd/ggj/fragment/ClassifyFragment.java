/*
 * Shows a list of categories beside a two-column grid of items for the selected category, with
 * pull-to-refresh and load-more paging. At startup it loads the categories, then fetches a page
 * for the category at index pos. Tapping a category, refreshing and loading more all go through
 * getListDate, which uses the shared pageIndex field. Each page's Min entries fill the grid, and
 * its Max entries are collected into mImages, which a tap on a grid item opens as an image pager.
 * Every request shows the loading indicator, and both callbacks hide it.
 */
package com.yd.ggj.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.ggj.R;
import com.yd.ggj.adapter.ClassifyAdapter;
import com.yd.ggj.adapter.ClassifyGoodsAdapter;
import com.yd.ggj.adapter.HomeClassifyAdapter1;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.model.ClassflyBean;
import com.yd.ggj.model.HomeClassifyModel;
import com.yd.ggj.model.HomeGoodsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ClassifyFragment extends BaseLazyFragment {
    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;
    @BindView(R.id.mRefresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The adapter is given this same list object, so it is cleared and refilled in place and then
     * notified, never reassigned.
     */
    List<ClassflyBean> classifyModelList = new ArrayList<>();
    List<HomeGoodsModel> goodsModels = new ArrayList<>();
    private ClassifyAdapter classifyAdapter;
    private ClassifyGoodsAdapter goodsAdapter;
    private HomeClassifyAdapter1 mAdapter;
    /**
     * Index into classifyModelList of the selected category; refresh and load-more reuse it to
     * choose which category to fetch.
     */
    private int pos = 0;


    /**
     * Backs mAdapter in the grid; like classifyModelList it must be changed in place for the
     * adapter to see updates.
     */
    List<HomeClassifyModel.MinBean> mList = new ArrayList<>();
    /**
     * Image URLs handed to the pager; the tapped grid position is used as the index into this
     * list.
     */
    List<String> mImages = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("分类");
        iv_back.setVisibility(View.GONE);
        // The adapters must exist before getClassify, because its callbacks notify classifyAdapter
        // and mAdapter.
        initAdapter();
        getClassify();
    }

    private void getClassify() {
        showBlackLoading();
        APIManager.getInstance().getClassify(getContext(), new APIManager.APIManagerInterface.common_list<ClassflyBean>() {
            @Override
            public void Success(Context context, List<ClassflyBean> alllist) {
                hideProgressDialog();
                classifyModelList.clear();
                classifyModelList.addAll(alllist);
                classifyAdapter.notifyDataSetChanged();
                // An empty result stops here, so get(pos) is never called on an empty list.
                if (classifyModelList.size() == 0) {
                    return;
                }
                // On first load pos is 0, so the first category's items are fetched.
                getListDate(classifyModelList.get(pos).getId());

            }

            @Override
            public void Failure(Context context, JSONObject ex) {
                hideProgressDialog();

            }

        });
    }


    /**
     * 获取列表
     */
    void getListDate(int id) {
        showBlackLoading();
        // The id is sent as text, for example 12 becomes "12", along with the current page number.
        APIManager.getInstance().getAdList(getContext(), id + "", pageIndex, new APIManager.APIManagerInterface.common_object<HomeClassifyModel>() {
            @Override
            public void Success(Context context, HomeClassifyModel homeClassifyModel) {
                // Page 1 replaces the grid contents and later pages append. For example, a refresh
                // sets pageIndex to 1, which clears both lists before the new items are added.
                if (pageIndex == 1) {
                    mList.clear();
                    mImages.clear();
                }
                mList.addAll(homeClassifyModel.getMin());
                mImages.addAll(homeClassifyModel.getMax());
                mAdapter.notifyDataSetChanged();
                hideProgressDialog();
                // refreshLayout is nulled when the bindings are cleared, so a response that
                // arrives afterwards skips it.
                if (refreshLayout != null) {
                    // Both finish calls are made because this one callback serves the initial
                    // load, refresh and load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void Failure(Context context, JSONObject ex) {
                // A failed load-more is asked for again next time.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                hideProgressDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, so the success callback clears the old
                // items.
                pageIndex = 1;
                if (classifyModelList.size() == 0) {
                    refreshLayout.finishRefresh();
                    return;
                }
                getListDate(classifyModelList.get(pos).getId());

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, page 2 becomes 3; if that request fails, Failure lowers it back to
                // 2.
                pageIndex++;
                if (classifyModelList.size() == 0) {
                    // Nothing is asked for: the page goes back and the load-more ends.
                    pageIndex--;
                    refreshLayout.finishLoadMore();
                    return;
                }
                getListDate(classifyModelList.get(pos).getId());
            }
        });
    }

    void initAdapter() {
        classifyAdapter = new ClassifyAdapter(getContext(), classifyModelList, R.layout.item_classify_name);
        rvClassify.setLayoutManager(new LinearLayoutManager(getContext()));
        rvClassify.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Storing pos makes later refresh and load-more fetch this category; the adapter
                // is given the same index.
                pos = position;
                classifyAdapter.setPos(position);
                // Switching category restarts at page 1, so the previous category's items are
                // cleared rather than appended to.
                pageIndex = 1;
                getListDate(classifyModelList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        mAdapter = new HomeClassifyAdapter1(getContext(), mList, R.layout.item_home_classify);
        // The items are laid out two per row.
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvGoods.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The pager is given mImages as both the large and small URLs, starts at the
                // tapped position and allows saving.
                new PhotoPagerConfig.Builder(getActivity())
                        .setBigImageUrls(mImages)
                        .setSmallImageUrls(mImages)
                        .setPosition(position)
                        .setSavaImage(true)
                        .build();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }
}
