/*
 * Lists VIP options by name and price as "¥…元". It keeps one selected position, starting at 0,
 * that gets the highlighted background. setmSelPos moves it and redraws every row.
 */
package com.yd.ggj.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.ggj.R;
import com.yd.ggj.model.VipDateModel;

import java.util.List;

public class VipAdapter extends CommonAdapter<VipDateModel> {

    int mSelPos = 0;

    public VipAdapter(Context context, List<VipDateModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, VipDateModel vipDateModel) {
        // The layout position is compared with mSelPos, so with mSelPos 2 the third row gets
        // bg_vip_sel.
        holder.setBackgroundRes(R.id.ll_vip, mSelPos == holder.getLayoutPosition() ?R.drawable.bg_vip_sel: R.drawable.bg_vip_nor);
        holder.setText(R.id.tv_sj, vipDateModel.getName());
        holder.setText(R.id.tv_jg, "¥"+vipDateModel.getMoney()+"元");
    }

    public int getmSelPos() {
        return mSelPos;
    }

    public void setmSelPos(int mSelPos) {
        this.mSelPos = mSelPos;
        notifyDataSetChanged();
    }
}
