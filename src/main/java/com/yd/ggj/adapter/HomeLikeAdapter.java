/*
 * Binds HomeGoodsModel items to product cards with a title, price and cover image, and sizes each
 * card from the screen width on every bind. The card's root RelativeLayout is the RecyclerView
 * item view, because its layout params are cast to RecyclerView.LayoutParams. The context must be
 * an Activity for the screen-size lookup.
 */
package com.yd.ggj.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.ggj.R;
import com.yd.ggj.model.HomeGoodsModel;

import java.util.List;

public class HomeLikeAdapter extends CommonAdapter<HomeGoodsModel> {


    public HomeLikeAdapter(Context context, List<HomeGoodsModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final HomeGoodsModel item) {

        ImageView iv_cover = holder.getView(R.id.iv_cover);
        RelativeLayout rl_goods = holder.getView(R.id.rl_goods);

        holder.setText(R.id.tv_title, item.getStore_name());
        holder.setText(R.id.tv_price, "¥" + item.getPrice());
        ImageUtils.setImageUrlDefaultPlaceholder(mContext, iv_cover, item.getImage());

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rl_goods.getLayoutParams();
        // Card width is half of the screen width minus 28dp. On a 1080px screen where 28dp is
        // 84px, that gives (1080 − 84) / 2 = 498px.
        params.width = (DeviceUtil.getScreenSize((Activity) mContext)[0] - DeviceUtil.dip2px(mContext, 28)) / 2;
        rl_goods.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) iv_cover.getLayoutParams();
        // The cover is square and 20dp narrower than its card. On the same screen, 68dp is 204px,
        // so the cover is (1080 − 204) / 2 = 438px on each side.
        params2.width = (DeviceUtil.getScreenSize((Activity) mContext)[0] - DeviceUtil.dip2px(mContext, 68)) / 2;
        params2.height = (DeviceUtil.getScreenSize((Activity) mContext)[0] - DeviceUtil.dip2px(mContext, 68)) / 2;
        iv_cover.setLayoutParams(params2);


    }
}
