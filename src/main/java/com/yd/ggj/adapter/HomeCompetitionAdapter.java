/*
 * Binds group-buy combination items to cards. Each card shows a cover image, a title, the number
 * of people who have joined, the group size, the group price and a struck-through single-buy
 * price. Numbers from the model are concatenated into the display strings exactly as their getters
 * return them, so any number formatting comes from the model.
 */
package com.yd.ggj.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.ImageUtils;
import com.yd.ggj.R;
import com.yd.ggj.model.HomeModel;

import java.util.List;

public class HomeCompetitionAdapter extends CommonAdapter<HomeModel.StoreCombinationBean> {


    public HomeCompetitionAdapter(Context context, List<HomeModel.StoreCombinationBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final HomeModel.StoreCombinationBean item) {
        TextView tv_dan_price = holder.getView(R.id.tv_dan_price);
        // The strike-through is added to the paint's flags; it is reapplied on every bind, so
        // recycled views keep the strike.
        tv_dan_price.getPaint().setFlags(tv_dan_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //过中线

        ImageView iv_cover = holder.getView(R.id.iv_cover);

        ImageUtils.setImageUrlDefaultPlaceholder(mContext, iv_cover, item.getImage());

        holder.setText(R.id.tv_title, item.getTitle());

        // Example: sales of 12 gives "已有12人拼团", and people of 3 gives "3人团".
        holder.setText(R.id.tv_now_num, "已有" + item.getSales() + "人拼团");
        holder.setText(R.id.tv_need_num, item.getPeople() + "人团");
        holder.setText(R.id.tv_tuan_price, "¥" + item.getPrice());
        // This is the text drawn with the strike-through flag set at the top of convert.
        holder.setText(R.id.tv_dan_price, "¥" + item.getProduct_price());

    }
}
