/*
 * Binds a purchase request row: a labelled name, phone, full address, needs and rejection reason,
 * plus a status icon chosen from the request's status.
 */
package com.yd.ggj.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.ggj.R;
import com.yd.ggj.model.PurchaseModel;

import java.util.List;

public class MyPurchaseAdapter extends CommonAdapter<PurchaseModel> {

    public MyPurchaseAdapter(Context context, List<PurchaseModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, PurchaseModel purchaseModel) {
        ImageView iv_zt = viewHolder.getView(R.id.iv_zt);
        viewHolder.setText(R.id.tv_xm, "姓名：" + purchaseModel.getName());
        viewHolder.setText(R.id.tv_dh, "电话：" + purchaseModel.getPhone());
        // The address joins province, city, area and street with no separator, so province X, city
        // Y, area Z and street W read XYZW.
        viewHolder.setText(R.id.tv_dz, "地址：" + purchaseModel.getProvince() + purchaseModel.getCity() + purchaseModel.getArea() + purchaseModel.getAddress());
        viewHolder.setText(R.id.tv_xq, "需求：" + purchaseModel.getNeeds());
        // The reason is set on every row but shown only for status -1 (not passed); statuses 0 and
        // 1 hide it and show the under-review or passed icon.
        viewHolder.setText(R.id.tv_yy, "未通过原因：" + purchaseModel.getReason());
        if (purchaseModel.getStatus() == -1) {
            viewHolder.setVisible(R.id.tv_yy,true);
            iv_zt.setImageResource(R.mipmap.mypurchase_didnotpass);
        } else if (purchaseModel.getStatus() == 0) {
            viewHolder.setVisible(R.id.tv_yy,false);
            iv_zt.setImageResource(R.mipmap.mypurchase_underreview);
        } else if (purchaseModel.getStatus() == 1) {
            viewHolder.setVisible(R.id.tv_yy,false);
            iv_zt.setImageResource(R.mipmap.mypurchase_passed);
        }
    }
}
