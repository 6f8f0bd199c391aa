/*
 * Binds StoreModel items to store cards with a name, a numeric score, a rating bar driven by that
 * same score, and a main image loaded by URL. On every bind, the image is fixed at 109dp tall with
 * a 300:109 width ratio, so its size depends only on screen density and not on screen width.
 */
package com.yd.ggj.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.custom.MyRatingBar;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.ggj.R;
import com.yd.ggj.model.StoreModel;

import java.util.List;

public class HomeStoreAdapter extends CommonAdapter<StoreModel> {

    public HomeStoreAdapter(Context context, List<StoreModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final StoreModel item) {

        CardView cardView = holder.getView(R.id.cardView);
        ImageView iv_store = holder.getView(R.id.iv_store);
        MyRatingBar rb = holder.getView(R.id.rb);
        rb.setSelectedNumber(item.getScore());
        ImageUtils.setImageUrlDefaultPlaceholder(mContext, iv_store, item.getMain());
        holder.setText(R.id.tv_store_name, item.getMerchant_name());
        // Appending "" turns the score into a String for the text view, while the rating bar above
        // takes the raw value.
        holder.setText(R.id.tv_score, item.getScore() + "");


        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) iv_store.getLayoutParams();
        int height = DeviceUtil.dip2px(mContext, 109);
        // Floating-point division keeps the ratio precise before truncation. At 3 pixels per dp,
        // 109dp is 327px, and the width is (int)(327 × 300.0 / 109) = 900px.
        int width = (int) (height * 300.0 / 109);
        params2.width = width;
        params2.height = height;

        iv_store.setLayoutParams(params2);


    }
}
