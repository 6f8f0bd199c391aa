package com.yd.ggj.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.yd.common.ui.BaseActivity;
import com.yd.ggj.R;
import com.yd.ggj.adapter.FeedBackPageAdapter;

/**
 * The feedback screen: the send form (page 0) and the replies (page 1) of FeedBackPageAdapter,
 * under two tabs named here, since the adapter gives no page titles.
 */
public class FeedBackActivity extends BaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tablayout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FeedBackPageAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("意见反馈");
        tabLayout.getTabAt(1).setText("查看回复");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
        finishOnBack();
    }
}
