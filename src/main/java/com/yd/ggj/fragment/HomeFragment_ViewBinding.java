/*
 * Wires fragment_home's views into a HomeFragment in one constructor pass and undoes that wiring
 * in unbind. The constructor looks up each view under the given source by resource id. It stores
 * thirteen views in the fragment's fields and gives thirteen a listener that forwards to the
 * fragment's single onViewClicked; tvCp, tvAddress and iv_news get both. Every view that gets a
 * listener is also kept in this binding's own fields so unbind can detach it. unbind may run only
 * once: a second call finds target null and throws.
 */
package com.yd.ggj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.common.custom.UpView;
import com.yd.ggj.R;

/**
 * Connects fragment_home's views to HomeFragment's fields and sends the clicks of the search bar,
 * the address, the category tiles and the company block to onViewClicked; unbind clears both.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null value to detect a repeated
     * call.
     */
    private HomeFragment target;

    /**
     * These thirteen references exist only so unbind can remove their click listeners, including
     * views the fragment has no field for.
     */
    private View tvCompanyMoreView;
    private View tvCpView;
    private View llSearchView;
    private View tvAddressView;
    private View ivNewsView;
    private View tvHomePageFruitsView;
    private View tvHomePageVegetablesView;
    private View tvHomePageAssembleView;
    private View tvHomePagePoultryView;
    private View tvHomePageEggMilkView;
    private View tvHomePageGrainandoilView;
    private View tvHomePageSeafoodView;
    private View tvHomePageRankingView;

    /**
     * Must be called on the UI thread with a source view that already contains every id below. Any
     * missing id makes construction fail before the rest is bound.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the described field if the id is absent or the view is
        // not a BGABanner, so layout and field type must stay in step.
        target.mGbannerBg = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mGbannerBg'", BGABanner.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        // Views that need both a field and a click handler are found once with findRequiredView
        // and then cast. The same View object fills the field and receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_cp, "field 'tvCp' and method 'onViewClicked'");
        target.tvCp = Utils.castView(view, R.id.tv_cp, "field 'tvCp'", TextView.class);
        tvCpView = view;
        // The anonymous listener captures the final target, so the view keeps the fragment
        // reachable until unbind clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every binding here calls the same onViewClicked, so the clicked view passed in
                // is the only sign of which control fired.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        tvAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_news, "field 'iv_news' and method 'onViewClicked'");
        target.iv_news = Utils.castView(view, R.id.iv_news, "field 'iv_news'", ImageView.class);
        ivNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that are only read by the fragment, with no click handling, are bound straight to
        // fields and need no copy in this binding.
        target.vfAdvertising = Utils.findRequiredViewAsType(source, R.id.vf_advertising, "field 'vfAdvertising'", UpView.class);
        target.rvStore = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'rvStore'", RecyclerView.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.rvHostRecommend = Utils.findRequiredViewAsType(source, R.id.rv_host_recommend, "field 'rvHostRecommend'", RecyclerView.class);
        target.rvHotRecommend = Utils.findRequiredViewAsType(source, R.id.rv_hot_recommend, "field 'rvHotRecommend'", RecyclerView.class);
        target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'rvCompany'", RecyclerView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // tv_company_more has a click handler but no fragment field, so the local
        // tvCompanyMoreView is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.tv_company_more, "method 'onViewClicked'");
        tvCompanyMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The eight category tiles from here to tv_home_page_ranking are bound the same way, each
        // differing only by id and by the field that keeps it.
        view = Utils.findRequiredView(source, R.id.tv_home_page_fruits, "method 'onViewClicked'");
        tvHomePageFruitsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_page_vegetables, "method 'onViewClicked'");
        tvHomePageVegetablesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_page_assemble, "method 'onViewClicked'");
        tvHomePageAssembleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_page_poultry, "method 'onViewClicked'");
        tvHomePagePoultryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_page_egg_milk, "method 'onViewClicked'");
        tvHomePageEggMilkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_page_grainandoil, "method 'onViewClicked'");
        tvHomePageGrainandoilView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_page_seafood, "method 'onViewClicked'");
        tvHomePageSeafoodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_page_ranking, "method 'onViewClicked'");
        tvHomePageRankingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the rest of the method can still
        // reach the fragment.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the other work means any later unbind call hits the check above,
        // even if this one stops partway.
        this.target = null;

        // Nulling the fragment's view fields lets the fragment stop holding the destroyed view
        // hierarchy; code that reads them after unbind gets null.
        target.mGbannerBg = null;
        target.tvHint = null;
        target.tvCp = null;
        target.tvAddress = null;
        target.iv_news = null;
        target.vfAdvertising = null;
        target.rvStore = null;
        target.rvRecommend = null;
        target.rvHostRecommend = null;
        target.rvHotRecommend = null;
        target.rvCompany = null;
        target.tabs = null;
        target.refreshLayout = null;

        // Removing each listener breaks the path from the view through the listener to the
        // fragment. The field is nulled only after its listener is removed, because removal needs
        // the view.
        tvCompanyMoreView.setOnClickListener(null);
        tvCompanyMoreView = null;
        tvCpView.setOnClickListener(null);
        tvCpView = null;
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        tvAddressView.setOnClickListener(null);
        tvAddressView = null;
        ivNewsView.setOnClickListener(null);
        ivNewsView = null;
        tvHomePageFruitsView.setOnClickListener(null);
        tvHomePageFruitsView = null;
        tvHomePageVegetablesView.setOnClickListener(null);
        tvHomePageVegetablesView = null;
        tvHomePageAssembleView.setOnClickListener(null);
        tvHomePageAssembleView = null;
        tvHomePagePoultryView.setOnClickListener(null);
        tvHomePagePoultryView = null;
        tvHomePageEggMilkView.setOnClickListener(null);
        tvHomePageEggMilkView = null;
        tvHomePageGrainandoilView.setOnClickListener(null);
        tvHomePageGrainandoilView = null;
        tvHomePageSeafoodView.setOnClickListener(null);
        tvHomePageSeafoodView = null;
        tvHomePageRankingView.setOnClickListener(null);
        // After this step every reference this binding set up is cleared, so the binding cannot be
        // reused. A fresh binding must be built from a new source view.
        tvHomePageRankingView = null;
    }
}
