/*
 * Fills a coupon list with SAMPLE_ROWS new DiscountCouponModel objects, which MyCouponAdapter
 * shows with the item_coupon layout under the title 优惠券; back finishes the screen.
 */
package com.yd.ggj.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.yd.common.ui.BaseActivity;
import com.yd.ggj.R;
import com.yd.ggj.adapter.MyCouponAdapter;
import com.yd.ggj.model.DiscountCouponModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's coupons. The coupon model carries no data and the adapter binds none, so the list
 * shows sample rows of its layout.
 */
public class DiscountCouponActivity extends BaseActivity {

    /**
     * Sets only how many rows appear in the list.
     */
    private static final int SAMPLE_ROWS = 3;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("优惠券");
        List<DiscountCouponModel> coupons = new ArrayList<>();
        for (int i = 0; i < SAMPLE_ROWS; i++) {
            // Each row gets its own object, so the adapter sees SAMPLE_ROWS items.
            coupons.add(new DiscountCouponModel());
        }
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MyCouponAdapter(this, coupons, R.layout.item_coupon));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
        finishOnBack();
    }
}
