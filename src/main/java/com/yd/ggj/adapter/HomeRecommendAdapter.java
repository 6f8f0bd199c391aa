/*
 * Shows a list of image URL strings as tiles, three per screen width. The ImageView is the item
 * view itself, since its params are cast to RecyclerView.LayoutParams. On every bind, each tile
 * gets 2dp side margins and a 4dp bottom margin, and an 80:115 height ratio. The context must be
 * an Activity.
 */
package com.yd.ggj.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.ggj.R;

import java.util.List;

public class HomeRecommendAdapter extends CommonAdapter<String> {


    public HomeRecommendAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final String item) {

        ImageView iv_image = holder.getView(R.id.iv_image);

        ImageUtils.setImageUrlDefaultPlaceholder(mContext, iv_image, item);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) iv_image.getLayoutParams();
        params.setMargins(DeviceUtil.dip2px(mContext, 2), 0, DeviceUtil.dip2px(mContext, 2), DeviceUtil.dip2px(mContext, 4));
        // Example on a 1080px screen where 28dp is 84px: width = (1080 − 84) / 3 = 332px, and
        // height = 332 × 80 / 115 = 230px after integer division.
        params.width = (DeviceUtil.getScreenSize((Activity) mContext)[0] - DeviceUtil.dip2px(mContext, 28)) / 3;

        params.height = params.width * 80 / 115;
        iv_image.setLayoutParams(params);


    }
}
