/*
 * Binds each store to a list row: the name, and an address made by joining province, city,
 * district and street with no separators. It also shows monthly sales and the goods count in one
 * line, and the score both as text and on the rating bar. The cover is loaded from
 * storeModel.getMain() through ImageUtils with a default placeholder.
 */
package com.yd.ggj.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.custom.MyRatingBar;
import com.yd.common.utils.ImageUtils;
import com.yd.ggj.R;
import com.yd.ggj.model.StoreModel;

import java.util.List;

public class StoreAdapter extends CommonAdapter<StoreModel> {
    public StoreAdapter(Context context, List<StoreModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, StoreModel storeModel) {
        ImageView ivCover = holder.getView(R.id.iv_cover);
        MyRatingBar myRatingBar = holder.getView(R.id.rb);
        holder.setText(R.id.tv_store_name, storeModel.getMerchant_name());
        holder.setText(R.id.tv_address, storeModel.getProvince() + storeModel.getCity() + storeModel.getDistrict() + storeModel.getAddress());
        holder.setText(R.id.tv_store_num, "月销" + storeModel.getSales() + "   " + "共" + storeModel.getNum() + "件商品");
        holder.setText(R.id.tv_score, storeModel.getScore() + "");
        myRatingBar.setSelectedNumber(storeModel.getScore());
        ImageUtils.setImageUrlDefaultPlaceholder(mContext,ivCover,storeModel.getMain());
    }
}
