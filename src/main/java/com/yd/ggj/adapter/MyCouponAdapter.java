/*
 * Adapter for DiscountCouponModel rows whose convert binds nothing, so each row shows only the
 * static content of the layout it is created with.
 */
package com.yd.ggj.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.ggj.model.DiscountCouponModel;

import java.util.List;

public class MyCouponAdapter extends CommonAdapter<DiscountCouponModel> {


    public MyCouponAdapter(Context context, List<DiscountCouponModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final DiscountCouponModel item) {
    }
}
