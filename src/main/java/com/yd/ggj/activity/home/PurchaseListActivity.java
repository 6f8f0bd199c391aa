/*
 * Hosts two pages in a ViewPager backed by PurchasePageAdapter, with a TabLayout that follows the
 * pager. initView builds the pager and tabs before setting the title, and the back icon finishes
 * the screen.
 */
package com.yd.ggj.activity.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.ggj.R;
import com.yd.ggj.adapter.PurchasePageAdapter;

public class PurchaseListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab texts handed to the adapter together with the fragment manager.
     */
    String[] titles = {"找人", "需求"};
    private PurchasePageAdapter pageAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tablayout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTab();
        tvTitle.setText("采购信息");
    }

    private void initTab() {
        // getSupportFragmentManager ties the page fragments to this activity.
        pageAdapter = new PurchasePageAdapter(getSupportFragmentManager(),titles);
        viewpager.setAdapter(pageAdapter);
        // With two pages, a limit of 2 keeps both fragments alive when switching, so neither page
        // is rebuilt.
        viewpager.setOffscreenPageLimit(2);
        // Must follow setAdapter, because TabLayout builds its tabs from the pager's adapter.
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
