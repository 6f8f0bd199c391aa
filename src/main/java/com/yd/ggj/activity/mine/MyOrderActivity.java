package com.yd.ggj.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.yd.common.ui.BaseActivity;
import com.yd.ggj.R;
import com.yd.ggj.adapter.MyOrderPageAdapter;

/**
 * My orders: a tab per order status, each an OrderFragment of MyOrderPageAdapter, opening on the
 * tab that newInstance names (0 all, 1 待付款, 2 待发货, 3 待收货, 4 待评价, 5 已完成, 6 退款/售后).
 */
public class MyOrderActivity extends BaseActivity {

    /** In MyOrderPageAdapter's page order. */
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "待评价", "已完成", "退款/售后"};

    public static void newInstance(Activity activity, int tab) {
        Intent intent = new Intent(activity, MyOrderActivity.class);
        intent.putExtra("tab", tab);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tablayout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("我的订单");
        ViewPager viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(new MyOrderPageAdapter(getSupportFragmentManager(), TITLES));
        TabLayout tablayout = findViewById(R.id.tablayout);
        // Seven tabs do not fit the width: they scroll.
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tablayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(getIntent().getIntExtra("tab", 0));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
        finishOnBack();
    }
}
