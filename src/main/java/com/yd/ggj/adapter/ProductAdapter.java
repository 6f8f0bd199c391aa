/*
 * Binds a product card: the name, the current and original price each prefixed with ¥, the
 * merchant name and the image, with the original price struck through.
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
import com.yd.ggj.model.ProductModel;

import java.util.List;

public class ProductAdapter extends CommonAdapter<ProductModel> {

    public ProductAdapter(Context context, List<ProductModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, ProductModel productModel) {
        ImageView iv_goods = viewHolder.getView(R.id.iv_goods);

        // The original price is drawn struck through: the flag is added to the paint's flags,
        // anti-aliasing included.
        TextView tv_yuan_price = viewHolder.getView(R.id.tv_yuan_price);
        //设置中划线
        tv_yuan_price.getPaint().setFlags(tv_yuan_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The strike-through flag is OR-ed in on every bind, so a recycled view that already has
        // it keeps the same flags.
        viewHolder.setText(R.id.tv_name, productModel.getStore_name());
        // A price of 9.9 and an ot_price of 19.9 show as ¥9.9 and a struck ¥19.9.
        viewHolder.setText(R.id.tv_price, "¥" + productModel.getPrice());
        viewHolder.setText(R.id.tv_yuan_price, "¥" +productModel.getOt_price());
        viewHolder.setText(R.id.tv_store_price, productModel.getMerchant_name());

        // The product image loads into iv_goods through ImageUtils.setHeaderImage.
        ImageUtils.setHeaderImage(mContext, iv_goods, productModel.getImage());
    }
}
