/*
 * Builds a home screen with a banner, a scrolling notice strip, a row of stores, a two-column
 * goods grid, local and hot image grids, a company list and a three-way search bar. initView sets
 * the place label, builds the adapters over the field lists, then sends two requests.
 * Pull-to-refresh sends both again, and so does a place picked in SelectCityActivity. Each success
 * handler clears its field lists, refills them from the response and notifies the adapters built
 * on those lists, so the lists keep their identity for the fragment's life. searchPos, set by the
 * tabs or by the popup's event, decides which screen the search bar opens.
 */
package com.yd.ggj.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.transformer.TransitionEffect;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.UpView;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.IntentUtil;
import com.yd.ggj.R;
import com.yd.ggj.activity.MainActivity;
import com.yd.ggj.activity.account.LoginActivity;
import com.yd.ggj.activity.goods.GoodsDetailsActivity;
import com.yd.ggj.activity.goods.SearchGoodsActivity;
import com.yd.ggj.activity.goods.SearchStoreActivity;
import com.yd.ggj.activity.home.CompanyDetailActivity;
import com.yd.ggj.activity.home.HomeClassifyActivity;
import com.yd.ggj.activity.home.HomeCompanyActivity;
import com.yd.ggj.activity.home.PurchaseListActivity;
import com.yd.ggj.activity.home.SelectCityActivity;
import com.yd.ggj.activity.mine.RechargeVipActivity;
import com.yd.ggj.activity.store.StoreDetailsActivity;
import com.yd.ggj.adapter.HomeAdCompanyAdapter;
import com.yd.ggj.adapter.HomeLikeAdapter;
import com.yd.ggj.adapter.HomeRecommendAdapter;
import com.yd.ggj.adapter.HomeStoreAdapter;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.event.SelectSearchTYpeEvent;
import com.yd.ggj.model.AdCompanyModel;
import com.yd.ggj.model.HomeAddressModel;
import com.yd.ggj.model.HomeGoodsModel;
import com.yd.ggj.model.HomeModel;
import com.yd.ggj.model.StoreModel;
import com.yd.ggj.popupwindow.SelectSearchTypePop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Registers with the event bus in initView, so the search type picked in SelectSearchTypePop
 * reaches onDefaultEvent.
 */
public class HomeFragment extends BaseLazyFragment {
    @BindView(R.id.banner)
    BGABanner mGbannerBg;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_cp)
    TextView tvCp;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_news)
    ImageView iv_news;
    @BindView(R.id.vf_advertising)
    UpView vfAdvertising;
    @BindView(R.id.rv_store)
    RecyclerView rvStore;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.rv_host_recommend)
    RecyclerView rvHostRecommend;
    @BindView(R.id.rv_hot_recommend)
    RecyclerView rvHotRecommend;
    @BindView(R.id.rv_company)
    RecyclerView rvCompany;
    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * These lists go to the adapters in initAdapter and are then only cleared and refilled in
     * place. If one were replaced by a new list, its adapter would keep showing the old one.
     */
    List<StoreModel> storeModels = new ArrayList<>();
    List<HomeModel.RankingBean> rankingBeans = new ArrayList<>();
    List<HomeModel.StoreCombinationBean> competitionModels = new ArrayList<>();
    List<HomeGoodsModel> goodsModels = new ArrayList<>();
    List<String> localRecommends = new ArrayList<>();
    List<String> hotRecommends = new ArrayList<>();
    List<AdCompanyModel> adCompanys = new ArrayList<>();

    /**
     * These hold the last response of each request. The hot and local grid click handlers read the
     * full-size picture lists from them, and the banner reads its entries from homeModel.
     */
    private HomeModel homeModel;
    private HomeAddressModel homeAddressModel;

    private HomeStoreAdapter homeStoreAdapter;
    private HomeLikeAdapter homeLikeAdapter;
    private HomeRecommendAdapter localAdapter, hotAdapter;
    private HomeAdCompanyAdapter adCompanyAdapter;

    private SelectSearchTypePop selectSearchTypePop;

    List<String> noticeList = new ArrayList<>();

    /**
     * These start as empty strings rather than null. initView then fills city and area from
     * preferences.
     */
    private String province = "";
    private String city = "";
    private String area = "";

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        EventBusUtil.register(this);
        // The label prefers the stored area, then the stored city, then the default city, each
        // padded with two spaces on both sides. When both are empty, the default city is also
        // saved, so the city read below is never empty on the first run.
        if (!PrefsUtil.getString(getActivity(), "SELAREA").equals("")) {
            tvAddress.setText("  " + PrefsUtil.getString(getActivity(), "SELAREA") + "  ");
        } else if (!PrefsUtil.getString(getActivity(), "SELCITY").equals("")) {
            tvAddress.setText("  " + PrefsUtil.getString(getActivity(), "SELCITY") + "  ");
        } else {
            tvAddress.setText("  合肥市  ");
            PrefsUtil.setString(getActivity(), "SELCITY", "合肥市");
        }
        // The requests ask for the stored place the label shows.
        city = PrefsUtil.getString(getActivity(), "SELCITY");
        area = PrefsUtil.getString(getActivity(), "SELAREA");

        // The banner height is fixed before any data arrives, and the adapters are built before
        // either request goes out, because the success handlers call notifyDataSetChanged on them.
        initBannerHeight();
        initAdapter();
        getHomeData();
        getHomeDataAddress();
        // Tab positions 0, 1 and 2 map to searchPos 0, 1 and 2 in the listener set in initEvent.
        tabs.addTab(tabs.newTab().setText("查产品"));
        tabs.addTab(tabs.newTab().setText("查公司"));
        tabs.addTab(tabs.newTab().setText("查店铺"));
    }

    @Override
    protected void initEvent() {
        // A pull resends both requests. Whichever one answers first calls finishRefresh, so the
        // spinner can stop before the other section is updated.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getHomeData();
                getHomeDataAddress();
            }
        });

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the hint and searchPos change; tvCp keeps the text the popup last set.
                if (tab.getPosition() == 0) {
                    tvHint.setText("搜索产品");
                    searchPos = 0;
                } else if (tab.getPosition() == 1) {
                    tvHint.setText("搜索公司");
                    searchPos = 1;
                } else if (tab.getPosition() == 2) {
                    tvHint.setText("搜索店铺");
                    searchPos = 2;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    void getHomeData() {
        // This request loads the sections that don't depend on the place: ranking, store
        // combinations, hot images, best goods, notices and banner.
        showBlackLoading();
        APIManager.getInstance().getHomeData(getContext(), new APIManager.APIManagerInterface.common_object<HomeModel>() {
            @Override
            public void Success(Context context, HomeModel data) {
                homeModel = data;
                hideProgressDialog();
                // The views are unbound with refreshLayout: a late answer stops here.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                rankingBeans.clear();
                rankingBeans.addAll(data.getRanking());
                competitionModels.clear();
                competitionModels.addAll(data.getStore_combination());
                hotRecommends.clear();
                // The grid shows the min thumbnails, while a click opens the max list at the same
                // position, so the two lists are read as matching by index.
                hotRecommends.addAll(data.getHot_recommend().getMin());
                goodsModels.clear();
                goodsModels.addAll(data.getBest());
                // Only the goods grid and the hot grid are notified here; the store row, local
                // grid and company list are notified in getHomeDataAddress.
                homeLikeAdapter.notifyDataSetChanged();
                hotAdapter.notifyDataSetChanged();
                // The notice strip and the banner are rebuilt from scratch on each success instead
                // of being updated in place.
                noticeList.clear();
                noticeList.addAll(homeModel.getNotice());
                setViewFlipperData();
                initBannerBga();
            }

            @Override
            public void Failure(Context context, JSONObject obj) {
                // On failure every list keeps its earlier contents; only the loading dialog and
                // the refresh spinner are stopped.
                hideProgressDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    void getHomeDataAddress() {
        showBlackLoading();
        // province stays empty in this class. city and area are the stored place, then the one
        // picked in onActivityResult.
        APIManager.getInstance().getHomeDataAddress(getContext(), province, city, area, new APIManager.APIManagerInterface.common_object<HomeAddressModel>() {
            @Override
            public void Success(Context context, HomeAddressModel data) {
                homeAddressModel = data;
                hideProgressDialog();
                // The views are unbound with refreshLayout: a late answer stops here.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                // best_enter fills the store row, the local_recommend min thumbnails fill the
                // local grid and the company entries fill the company list.
                storeModels.clear();
                storeModels.addAll(homeAddressModel.getBest_enter());
                localRecommends.clear();
                localRecommends.addAll(homeAddressModel.getLocal_recommend().getMin());
                adCompanys.clear();
                adCompanys.addAll(homeAddressModel.getCompany());
                adCompanyAdapter.notifyDataSetChanged();
                homeStoreAdapter.notifyDataSetChanged();
                localAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject obj) {
                hideProgressDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    void initAdapter() {
        // This is a horizontal row. A click reads the store's id from the same list the adapter
        // shows, so positions line up, and passes it on as a string.
        homeStoreAdapter = new HomeStoreAdapter(getContext(), storeModels, R.layout.item_home_hot_store);
        rvStore.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvStore.setAdapter(homeStoreAdapter);
        homeStoreAdapter.setOnItemClickListener(new com.mcxtzhang.commonadapter.rv.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                StoreDetailsActivity.newInstance(getActivity(), storeModels.get(position).getId() + "");
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        homeLikeAdapter = new HomeLikeAdapter(getContext(), goodsModels, R.layout.item_home_recommend);
        // A two-column grid of goods; a click opens goods details with the id converted to a
        // string.
        rvRecommend.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvRecommend.setAdapter(homeLikeAdapter);
        homeLikeAdapter.setOnItemClickListener(new com.mcxtzhang.commonadapter.rv.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                GoodsDetailsActivity.newInstance(getActivity(), goodsModels.get(position).getId() + "");
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        adCompanyAdapter = new HomeAdCompanyAdapter(getContext(), adCompanys, R.layout.item_home_company);
        rvCompany.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCompany.setAdapter(adCompanyAdapter);
        adCompanyAdapter.setType(0);
        adCompanyAdapter.setOnItemClickListener(new com.mcxtzhang.commonadapter.rv.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The same gate is used by the company-more link. With no stored user id the click
                // goes to login; a stored is_vip equal to "1" opens the company's detail; any
                // other value opens the VIP recharge screen.
                if (PrefsUtil.getUserId(getActivity()).equals(""))
                    IntentUtil.get().goActivity(getActivity(), LoginActivity.class);
                else if (PrefsUtil.getString(getContext(), "is_vip").equals("1"))
                    CompanyDetailActivity.newInstance(getActivity(), adCompanys.get(position).getId());
                else
                    IntentUtil.get().goActivity(getActivity(), RechargeVipActivity.class);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        localAdapter = new HomeRecommendAdapter(getContext(), localRecommends, R.layout.item_img);
        // Both image grids have three columns and share the item_img row layout, but each has its
        // own list.
        rvHostRecommend.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvHostRecommend.setAdapter(localAdapter);

        hotAdapter = new HomeRecommendAdapter(getContext(), hotRecommends, R.layout.item_img);
        rvHotRecommend.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvHotRecommend.setAdapter(hotAdapter);

        localAdapter.setOnItemClickListener(new com.mcxtzhang.commonadapter.rv.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Opens a pager over the local full-size pictures at the tapped index, with saving
                // allowed. The same max list is passed as both the big and the small images.
                new PhotoPagerConfig.Builder(getActivity())
                        .setBigImageUrls(homeAddressModel.getLocal_recommend().getMax())
                        .setSmallImageUrls(homeAddressModel.getLocal_recommend().getMax())
                        .setPosition(position)
                        .setSavaImage(true)
                        .build();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        hotAdapter.setOnItemClickListener(new com.mcxtzhang.commonadapter.rv.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Same as the local grid, but it reads the hot picture lists from homeModel.
                new PhotoPagerConfig.Builder(getActivity())
                        .setBigImageUrls(homeModel.getHot_recommend().getMax())
                        .setSmallImageUrls(homeModel.getHot_recommend().getMax())
                        .setPosition(position)
                        .setSavaImage(true)
                        .build();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    //banner高度取屏幕宽度的0.49
    void initBannerHeight() {
        // The cast requires the banner's parent to be a LinearLayout. For example, a
        // 1080-pixel-wide screen gives 1080 × 0.49 = 529.2, truncated to a height of 529.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGbannerBg.getLayoutParams();
        double width = DeviceUtil.getScreenSize(getActivity())[0];
        layoutParams.height = (int) (width * 0.49);
        mGbannerBg.setLayoutParams(layoutParams);
    }

    private void initBannerBga() {
        // Runs after every home-data success, so the transition, auto play, data and delegate are
        // all set again each time.
        mGbannerBg.setTransitionEffect(TransitionEffect.Default);
        mGbannerBg.setPageChangeDuration(1000);
        mGbannerBg.startAutoPlay();

        List<View> views = new ArrayList<>();
        views.clear();
        // One image view is made per banner entry, in response order. The click delegate indexes
        // the same banner list by position.
        for (int i = 0; i < homeModel.getBanner().size(); i++) {
            views.add(getPageView(homeModel.getBanner().get(i).getPic()));
        }
        mGbannerBg.setData(views);
        mGbannerBg.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                HomeModel.BannerBean bannerBean = homeModel.getBanner().get(position);
                // Only entries with a non-empty ad_pic respond to a click. The viewer gets just
                // that one picture, so no position is set.
                if (!TextUtils.isEmpty(bannerBean.getAd_pic())) {
                    List<String> url = new ArrayList<>();
                    url.add(bannerBean.getAd_pic());
                    new PhotoPagerConfig.Builder(getActivity())
                            .setBigImageUrls(url)
                            .setSmallImageUrls(url)
                            .setSavaImage(true)
                            .build();
                }
            }
        });
    }

    private View getPageView(String url) {
        ImageView imageView = new ImageView(getContext());
        ImageUtils.setImageUrlDefaultPlaceholder(getContext(), imageView, url);
        // FIT_XY stretches the picture to fill the banner, whose height was fixed in
        // initBannerHeight.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    private void setViewFlipperData() {
        List<View> views = new ArrayList<>();
        // One row is inflated per notice. An empty notice list hands the strip an empty list of
        // views.
        for (int i = 0; i < noticeList.size(); i++) {
            View view = View.inflate(getContext(), R.layout.item_viewflipper, null);
            TextView tv1 = view.findViewById(R.id.tv1);
            tv1.setText(noticeList.get(i));
            views.add(view);
        }
        vfAdvertising.setViews(views);
    }

    /**
     * 0 means product, 1 company and 2 store, set by the tabs and the type popup. Any other value
     * makes the search bar click do nothing.
     */
    int searchPos = 0;

    @OnClick({R.id.tv_company_more, R.id.tv_cp, R.id.ll_search, R.id.tv_address, R.id.iv_news, R.id.tv_home_page_fruits, R.id.tv_home_page_vegetables, R.id.tv_home_page_assemble, R.id.tv_home_page_poultry, R.id.tv_home_page_egg_milk, R.id.tv_home_page_grainandoil, R.id.tv_home_page_seafood, R.id.tv_home_page_ranking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_company_more:
                if (PrefsUtil.getUserId(getActivity()).equals(""))
                    IntentUtil.get().goActivity(getActivity(), LoginActivity.class);
                else if (PrefsUtil.getString(getContext(), "is_vip").equals("1"))
                    IntentUtil.get().goActivity(getActivity(), HomeCompanyActivity.class);
                else
                    IntentUtil.get().goActivity(getActivity(), RechargeVipActivity.class);
                break;
            case R.id.ll_search:
                // The search bar needs a stored user id. searchPos 1 opens the same company list
                // screen as the company-more link.
                if (PrefsUtil.getUserId(getActivity()).equals(""))
                    IntentUtil.get().goActivity(getActivity(), LoginActivity.class);
                else {
                    if (searchPos == 0)
                        IntentUtil.get().goActivity(getActivity(), SearchGoodsActivity.class);
                    else if (searchPos == 1)
                        IntentUtil.get().goActivity(getActivity(), HomeCompanyActivity.class);
                    else if (searchPos == 2)
                        IntentUtil.get().goActivity(getActivity(), SearchStoreActivity.class);
                }
                break;
            case R.id.tv_cp:
                showPop();
                break;
            case R.id.tv_address:
                // Request code 10 is checked in onActivityResult, which also requires result code
                // 10.
                Intent intent = new Intent(getContext(), SelectCityActivity.class);
                startActivityForResult(intent, 10);
                break;
            case R.id.tv_home_page_fruits:
                // Each category button passes a fixed id and title to HomeClassifyActivity. The
                // ids and titles in these cases, not the view names, decide which category opens.
                HomeClassifyActivity.newInstance(getActivity(), "4", "商务印刷");
                break;
            case R.id.tv_home_page_vegetables:
                HomeClassifyActivity.newInstance(getActivity(), "2", "广告设备");
                break;
            case R.id.tv_home_page_assemble:
                HomeClassifyActivity.newInstance(getActivity(), "3", "景观照明");
                break;
            case R.id.tv_home_page_poultry:
                // Opens the company list without the login and VIP gate that tv_company_more goes
                // through.
                IntentUtil.get().goActivity(getActivity(), HomeCompanyActivity.class);
                break;
            case R.id.tv_home_page_egg_milk:
                ((MainActivity) getActivity()).setStore();
                break;
            case R.id.tv_home_page_grainandoil:
                // Only the purchase list needs a login; no VIP check is made here.
                if (PrefsUtil.getUserId(getActivity()).equals(""))
                    IntentUtil.get().goActivity(getActivity(), LoginActivity.class);
                else
                    IntentUtil.get().goActivity(getActivity(), PurchaseListActivity.class);
                break;
            case R.id.tv_home_page_seafood:
                HomeClassifyActivity.newInstance(getActivity(), "1", "标识标牌");
                break;
            case R.id.tv_home_page_ranking:
                HomeClassifyActivity.newInstance(getActivity(), "5", "LED显示屏");
                break;
        }
    }

    void showPop() {
        // The background is dimmed to half on every showing. The dismiss listener, set once when
        // the popup is first created, brings it back to full opacity for all later showings too.
        backgroundAlpha(0.5f);
        if (selectSearchTypePop == null) {
            // The popup is built on the first call and kept in the field. The first showing uses
            // showAsDropDown without offsets; later ones pass zero offsets and no gravity.
            selectSearchTypePop = new SelectSearchTypePop(View.inflate(getContext(), R.layout.pop_select_search_type, null), getParentFragment());
            selectSearchTypePop.setBackgroundDrawable(new BitmapDrawable());
            selectSearchTypePop.setFocusable(true);
            selectSearchTypePop.setOutsideTouchable(true);
            selectSearchTypePop.showAsDropDown(tvCp);
            selectSearchTypePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        } else {
            selectSearchTypePop.showAsDropDown(tvCp, 0, 0, Gravity.NO_GRAVITY);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultEvent(SelectSearchTYpeEvent event) {
        tvCp.setText(event.type);
        tvHint.setText("搜索" + event.type);
        searchPos = Arrays.asList("产品", "公司", "店铺").indexOf(event.type);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == 10) {
            if (data != null) {
                city = data.getStringExtra("CITYNAME");
                area = data.getStringExtra("AREANAME");
                if (area.equals(""))
                    tvAddress.setText("  " + city + "  ");
                else
                    tvAddress.setText("  " + area + "  ");
                getHomeDataAddress();
                getHomeData();
            }
        }
    }
}
