/*
 * Shows one store from the store id in the launching intent. That id drives two requests: one for
 * the store profile (header images, name, score and service phone) and one for pages of its goods,
 * which fill a two-column grid. Pull-to-refresh resets the page to 1 and load-more advances it,
 * and both re-run the same goods request. That request's callbacks replace or append to
 * homeGoodsModels and close the refresh indicators. Calling the service number goes through a
 * confirm dialog and, from Android 6.0, the CALL_PHONE runtime permission; callPhone is then
 * reached either directly or from onRequestPermissionsResult.
 */
package com.yd.ggj.activity.store;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.custom.CircleImageView;
import com.yd.common.custom.MyRatingBar;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.MyToast;
import com.yd.common.utils.ToastUtil;
import com.yd.ggj.R;
import com.yd.ggj.activity.goods.GoodsDetailsActivity;
import com.yd.ggj.adapter.HomeLikeAdapter;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.model.HomeGoodsModel;
import com.yd.ggj.model.StoreModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StoreDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.civ_store_logo)
    CircleImageView civStoreLogo;
    @BindView(R.id.rb)
    MyRatingBar rb;
    @BindView(R.id.tv_store_score)
    TextView tvStoreScore;
    @BindView(R.id.civ_small_icon)
    CircleImageView civSmallIcon;
    @BindView(R.id.tv_small_name)
    TextView tvSmallName;
    @BindView(R.id.playButton)
    ButtonBarLayout playButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ctl_title)
    CollapsingToolbarLayout ctlTitle;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_all_classify)
    TextView tvAllClassify;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cdl_content)
    CoordinatorLayout cdlContent;

    /**
     * Last known app-bar state. Each offset change is compared against it, so playButton changes
     * only on a transition and not on every scrolled pixel.
     */
    private CollapsingToolbarLayoutState state;

    private enum CollapsingToolbarLayoutState {
        EXPANDED,//展开状态
        COLLAPSED,//折叠状态
        INTERNEDIATE//中间状态
    }

    /**
     * Backing list shared with homeLikeAdapter. Requests change it in place and then notify the
     * adapter, and item clicks index into it by position.
     */
    List<HomeGoodsModel> homeGoodsModels = new ArrayList<>();
    private HomeLikeAdapter homeLikeAdapter;
    private String storeId;//商家id
    /**
     * Filled from the store profile. It stays empty until that request succeeds, a case the dial
     * dialog checks for.
     */
    String phone = "";//客服电话

    private StoreModel storeModel;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_store_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters: storeId must be read before either request, and initAdapter must run
        // before getGoodsList, whose success callback uses homeLikeAdapter.
        hideState(true);
        storeId = getIntent().getStringExtra("storeId");
        getEnterInfo();
        initAdapter();
        getGoodsList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        state = CollapsingToolbarLayoutState.EXPANDED;//设置标题栏为展开状态
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the bar is fully expanded and goes negative as it
                // collapses. For example, with a scroll range of 300, an offset of -300 counts as
                // collapsed and -150 as intermediate.
                if (i == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;

                    }
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        playButton.setVisibility(View.VISIBLE);//折叠时显示播放按钮
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // playButton is hidden only when leaving the collapsed state; moving from
                        // expanded to intermediate leaves its visibility as it was.
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            playButton.setVisibility(View.GONE);//由折叠变为中间状态时隐藏播放按钮

                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//设置为中间状态
                    }
                }
            }
        });
        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex comes from BaseActivity and is sent with the request, so the
                // incremented value fetches the next page, which Success appends.
                pageIndex++;
                getGoodsList();
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With page 1, the success callback clears the list before adding, so the results
                // replace the list instead of extending it.
                pageIndex = 1;
                getGoodsList();

            }
        });

    }

    @OnClick({R.id.iv_store, R.id.tv_all_classify, R.id.tv_rank, R.id.tv_store_introduction, R.id.tv_customer_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_store_introduction://商家介绍
                StoreIntroductionActivity.newInstance(this, storeModel);
                break;
            case R.id.tv_customer_service://联系客服
                // The number comes with the store info, so nothing opens before it has loaded.
                if (storeModel != null) {
                    setDialog();
                }
                break;
        }
    }

    void getEnterInfo() {
        APIManager.getInstance().getEnterInfo(this, storeId, new APIManager.APIManagerInterface.common_object<StoreModel>() {
            @Override
            public void Success(Context context, StoreModel response) {
                // The model and phone are kept even when the views are gone; only the view updates
                // are skipped.
                storeModel = response;
                phone = response.getLink_tel();
                // The views are unbound with refreshLayout: a late answer stops here.
                if (refreshLayout == null) {
                    return;
                }
                ImageUtils.setImageUrlDefaultPlaceholder(context, ivStore, response.getMain());
                ImageUtils.setHeaderImage(context, civSmallIcon, response.getImage());
                ImageUtils.setHeaderImage(context, civStoreLogo, response.getImage());
                tvSmallName.setText(response.getMerchant_name());
                tvStoreName.setText(response.getMerchant_name());
                // The score is shown both as text and as the rating bar's selected count.
                tvStoreScore.setText(response.getScore() + "");
                rb.setSelectedNumber(response.getScore());
            }

            @Override
            public void Failure(Context context, JSONObject response) {

            }
        });
    }

    private void getGoodsList() {
        // Every page load shows the blocking loader, and both callbacks hide it again.
        showBlackLoading();
        APIManager.getInstance().getProductList(this, pageIndex, "", "", "", storeId, new APIManager.APIManagerInterface.common_list<HomeGoodsModel>() {

            @Override
            public void Success(Context context, List<HomeGoodsModel> results) {
                // A refresh (page 1) clears the old items first. A later page, say 3, is appended
                // after the items of pages 1 and 2.
                if (pageIndex == 1) {
                    homeGoodsModels.clear();
                }
                homeGoodsModels.addAll(results);
                homeLikeAdapter.notifyDataSetChanged();
                // The null check covers an answer that arrives after the views were unbound. Both
                // finish calls are made because either a refresh or a load-more may be pending.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                hideProgressDialog();
            }

            @Override
            public void Failure(Context context, JSONObject response) {
                // A failed load-more is asked for again next time.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                hideProgressDialog();


            }
        });
    }

    void initAdapter() {
        homeLikeAdapter = new HomeLikeAdapter(this, homeGoodsModels, R.layout.item_home_recommend);
        // Positions in the two-column grid match homeGoodsModels indices because the adapter was
        // given that same list.
        rvRecommend.setLayoutManager(new GridLayoutManager(this, 2));
        rvRecommend.setAdapter(homeLikeAdapter);
        homeLikeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Opens the goods details screen with the tapped item's id as a string.
                GoodsDetailsActivity.newInstance(StoreDetailsActivity.this, homeGoodsModels.get(position).getId() + "");
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

    }

    /**
     * Starts this screen; the "storeId" extra key must match the one read in initView.
     */
    public static void newInstance(Activity context, String storeId) {
        Intent intent = new Intent(context, StoreDetailsActivity.class);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    void setDialog() {
        // Shown first, so that the custom layout set next replaces the content that AlertDialog
        // installs while showing.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog);
        TextView dailogTitle = window.findViewById(R.id.tv_title);
        Button negtive = window.findViewById(R.id.btn_cancel);
        Button positive = window.findViewById(R.id.btn_ok);
        ((TextView) window.findViewById(R.id.textView55)).setText(storeModel.getLink_tel());
        dailogTitle.setText("拨打电话");
        dailogTitle.setVisibility(View.VISIBLE);
        negtive.setText("取消");
        positive.setText("确定");
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When phone is empty, the dialog stays open and a toast asks for a number
                // instead.
                if (!phone.equals("")) {
                    dlg.dismiss();
                    // Below Android 6.0 the permission is granted at install time, so the call
                    // goes straight through.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int checkSelfPermission = ContextCompat.checkSelfPermission(StoreDetailsActivity.this,
                                Manifest.permission.CALL_PHONE);
                        // Without the permission, the call waits: the user's answer comes back
                        // through onRequestPermissionsResult with CALL_CODE.
                        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                            //进行权限请求
                            requestPermissions(
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    CALL_CODE);
                            if (shouldShowRequestPermissionRationale(
                                    Manifest.permission.CALL_PHONE)) {
                            }
                        } else {
                            //执行相应操作
                            callPhone(phone);
                        }
                    } else {
                        callPhone(phone);
                    }
                } else {
                    MyToast.showToast(StoreDetailsActivity.this, "请选择要拨打的手机号码");
                }
            }
        });
        negtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dlg.dismiss();


            }
        });


    }

    /**
     * Request code that links the permission answer in doNext to the dial request.
     */
    private final static int CALL_CODE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results on, so that a grant places the pending call; phone still holds the
        // number from the profile.
        doNext(requestCode, grantResults);

    }

    private void doNext(int requestCode, int[] grantResults) {
        // Answers for other request codes are ignored.
        if (requestCode == CALL_CODE) {
            // Only CALL_PHONE is requested, so the first entry holds its result; an interrupted
            // request has none.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //执行相应操作
                callPhone(phone);
            } else {
                ToastUtil.ToastInfo(StoreDetailsActivity.this, "请同意获取通话权限");
            }
        }
    }

}
