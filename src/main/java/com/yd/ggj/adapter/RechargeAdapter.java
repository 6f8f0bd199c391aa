/*
 * Lists recharge amounts as strings. The row whose position equals pos gets the main colour and
 * the selected background; the rest are grey.
 */
package com.yd.ggj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.ggj.R;

import java.util.List;

/**
 * 充值金额适配器
 *
 */

public class RechargeAdapter extends CommonAdapter<String> {

    public RechargeAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, String value) {
        TextView tv_recharge = viewHolder.getView(R.id.tv_recharge_value);
        tv_recharge.setText(value);
        if (pos == viewHolder.getLayoutPosition()) {
            tv_recharge.setTextColor(mContext.getResources().getColor(R.color.main_color));
            tv_recharge.setBackgroundResource(R.drawable.bg_recharge_sel);
        } else {
            tv_recharge.setTextColor(Color.parseColor("#DFDFDF"));
            tv_recharge.setBackgroundResource(R.drawable.bg_recharge_nor);
        }
    }


    /**
     * Index of the selected row; it starts at 0, so the first amount is highlighted until setPos
     * is called.
     */
    int pos = 0;

    /**
     * Rebinds every row, so both the old and the new selection redraw.
     */
    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    public int getPos() {
        return pos;
    }
}
