/*
 * Lists the image entries of one home category in a two-column grid, with the title and category
 * type given by the launching intent. getListDate fetches by type and fills two lists from one
 * response: mList feeds the adapter, and mImages feeds the full-screen photo pager opened on tap.
 * Pull-to-refresh repeats the same fetch, and both outcomes end the refresh animation. Loading
 * more is turned off, so each fetch replaces the whole list.
 */
package com.yd.ggj.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseActivity;
import com.yd.ggj.R;
import com.yd.ggj.adapter.HomeClassifyAdapter;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.model.HomeClassifyModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述: 首页分类图文列表
 */
public class HomeClassifyActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Category key sent with each request, read once from the intent extra "type".
     */
    private String type;
    private String title;
    private HomeClassifyAdapter mAdapter;
    /**
     * Items shown in the grid. The adapter holds this list, so it is refilled in place rather than
     * replaced.
     */
    List<HomeClassifyModel.MinBean> mList=new ArrayList<>();
    /**
     * Image URLs for the pager. The tapped grid position indexes into it, so entry n pairs with
     * grid item n.
     */
    List<String> mImages=new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type=getIntent().getStringExtra("type");
        title=getIntent().getStringExtra("title");
        tvTitle.setText(title);
        initAdapter();
        getListDate();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getListDate();
            }
        });
        refreshLayout.setEnableLoadMore(false);//加载更多(不需要)

    }
    void initAdapter(){
        mAdapter=new HomeClassifyAdapter(this,mList,R.layout.item_home_classify);
        // Two spans give a grid of two columns, filled row by row.
        rvList.setLayoutManager(new GridLayoutManager(this,2));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Opens the pager with the same URL list as both large and small images, starting
                // at the tapped position, and offers saving. Tapping the third tile, for example,
                // shows mImages.get(2) first.
                new PhotoPagerConfig.Builder(HomeClassifyActivity.this)
                .setBigImageUrls(mImages) //大图地址
                .setSmallImageUrls(mImages) //小图地址
                .setPosition(position) //当前选中图片
                .setSavaImage(true) //显示保存图片选项
                .build();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }
    void getListDate(){
        showBlackLoading();
        // The overlay is shown on every fetch, including pull-to-refresh.
        APIManager.getInstance().getTest(this, type, new APIManager.APIManagerInterface.common_object<HomeClassifyModel>() {
            @Override
            public void Success(Context context, HomeClassifyModel model) {
                // Each list is cleared before it is filled, so a refresh replaces the items
                // instead of adding duplicates.
                mList.clear();
                mList.addAll(model.getMin());
                mAdapter.notifyDataSetChanged();
                mImages.clear();
                mImages.addAll(model.getMax());
                hideProgressDialog();
                // refreshLayout becomes null once unbind runs, so a response that arrives after
                // the screen closes skips the finishRefresh call.
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void Failure(Context context, JSONObject json) {
                hideProgressDialog();
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }
            }
        });

    }
    /**
     * Launches the screen with the category type and title under the extras that initView reads.
     */
    public static void newInstance(Activity activity,String type,String title){
        Intent i=new Intent(activity,HomeClassifyActivity.class);
        i.putExtra("type",type);
        i.putExtra("title",title);
        activity.startActivity(i);

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
