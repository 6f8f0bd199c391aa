/*
 * Binds goods cards for a category: the original price prefixed with "¥" and struck through, the
 * cover image with a placeholder, the current price and the title.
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
import com.yd.ggj.model.HomeGoodsModel;

import java.util.List;

public class ClassifyGoodsAdapter extends CommonAdapter<HomeGoodsModel> {

    public ClassifyGoodsAdapter(Context context, List<HomeGoodsModel> list, int layoutId){
        super(context,list,layoutId);
    }

    @Override
    public void convert(ViewHolder holder, HomeGoodsModel goodsModel) {
        TextView tv_yuan_price = holder.getView(R.id.tv_yuan_price);
        tv_yuan_price.setText("¥"+goodsModel.getOt_price());
        // The strike-through is added to the paint's flags, anti-aliasing included.
        tv_yuan_price.getPaint().setFlags(tv_yuan_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        ImageView iv_cover = holder.getView(R.id.iv_cover);
        ImageUtils.setImageUrlDefaultPlaceholder(mContext,iv_cover,goodsModel.getImage());
        // The current price is shown as given, without the "¥" prefix that the original price
        // gets.
        holder.setText(R.id.tv_price,goodsModel.getPrice());

        holder.setText(R.id.title,goodsModel.getStore_name());
    }
}
