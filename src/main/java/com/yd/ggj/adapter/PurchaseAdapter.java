/*
 * Binds a purchase request row like MyPurchaseAdapter, but with no address and with the needs
 * labelled 采购需求; the icon and reason follow the same status rule.
 */
package com.yd.ggj.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.ggj.R;
import com.yd.ggj.model.PurchaseModel;

import java.util.List;

public class PurchaseAdapter extends CommonAdapter<PurchaseModel> {

    public PurchaseAdapter(Context context, List<PurchaseModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, PurchaseModel purchaseModel) {
        ImageView iv_zt = viewHolder.getView(R.id.iv_zt);
        viewHolder.setText(R.id.tv_xm, "姓名：" + purchaseModel.getName());
        viewHolder.setText(R.id.tv_dh, "电话：" + purchaseModel.getPhone());
        viewHolder.setText(R.id.tv_xq, "采购需求：" + purchaseModel.getNeeds());
        viewHolder.setText(R.id.tv_yy, "未通过原因：" + purchaseModel.getReason());
        // Status -1 shows the reason with the not-passed icon; statuses 0 and 1 hide the reason
        // and show the under-review or passed icon.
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
