/*
 * Binds ranking items to product cards sized so that three fit across the screen, each with a
 * title, a price and a cover image. On every bind, the cover is set to a square and the card's
 * root LinearLayout, which is the RecyclerView item view, is set to the same width. The context
 * must be an Activity for the screen-size cast.
 */
package com.yd.ggj.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.ggj.R;
import com.yd.ggj.model.HomeModel;

import java.util.List;

public class HomeRankAdapter extends CommonAdapter<HomeModel.RankingBean> {


    public HomeRankAdapter(Context context, List<HomeModel.RankingBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final HomeModel.RankingBean item) {


        ImageView iv_cover = holder.getView(R.id.iv_cover);
        LinearLayout ll_goods=holder.getView(R.id.ll_goods);

        holder.setText(R.id.tv_title, item.getStore_name());
        holder.setText(R.id.tv_price, "¥" + item.getPrice());
        ImageUtils.setImageUrlDefaultPlaceholder(mContext, iv_cover, item.getImage());

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) iv_cover.getLayoutParams();
        // Example on a 1080px screen where 60dp is 180px: the square side is (1080 − 180) / 3 =
        // 300px.
        params2.width = (DeviceUtil.getScreenSize((Activity) mContext)[0]-DeviceUtil.dip2px(mContext, 60)) / 3;
        params2.height =(DeviceUtil.getScreenSize((Activity) mContext)[0]-DeviceUtil.dip2px(mContext, 60)) / 3;
        iv_cover.setLayoutParams(params2);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ll_goods.getLayoutParams();
        // The item width equals the cover width, so each card is exactly as wide as its image.
        params.width = (DeviceUtil.getScreenSize((Activity) mContext)[0] - DeviceUtil.dip2px(mContext, 60)) / 3;
        ll_goods.setLayoutParams(params);

    }
}
