/*
 * Binds HomeClassifyModel.MinBean items to category tiles, each with a title and an image loaded
 * by URL. On every bind, convert also resizes the image. The width is half of the screen width
 * minus 34dp, and the height keeps an 80:115 ratio. The context must be an Activity because of the
 * cast used to read the screen size.
 */
package com.yd.ggj.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.ggj.R;
import com.yd.ggj.model.HomeClassifyModel;

import java.util.List;

public class HomeClassifyAdapter extends CommonAdapter<HomeClassifyModel.MinBean> {

    public HomeClassifyAdapter(Context context, List<HomeClassifyModel.MinBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final HomeClassifyModel.MinBean item) {

        TextView tv_name=holder.getView(R.id.tv_name);
        ImageView iv_iamge=holder.getView(R.id.iv_iamge);


        tv_name.setText(item.getTitle());
        ImageUtils.setImageUrlDefaultPlaceholder(mContext, iv_iamge, item.getImage());

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_iamge.getLayoutParams();
        // Positions 0 and 1 form the first row when tiles sit two per row, so they get a 10dp top
        // margin instead of 5dp.
        if (holder.getLayoutPosition() == 0 || holder.getLayoutPosition() == 1) {
            params.setMargins(DeviceUtil.dip2px(mContext, 7), DeviceUtil.dip2px(mContext, 10), DeviceUtil.dip2px(mContext, 7), DeviceUtil.dip2px(mContext, 4));
        } else {
            params.setMargins(DeviceUtil.dip2px(mContext, 7), DeviceUtil.dip2px(mContext, 5), DeviceUtil.dip2px(mContext, 7), DeviceUtil.dip2px(mContext, 4));
        }

        // Example on a 1080px-wide screen where 34dp is 102px: width = (1080 − 102) / 2 = 489px,
        // and height = 489 × 80 / 115 = 340px after integer division.
        params.width = (DeviceUtil.getScreenSize((Activity) mContext)[0] - DeviceUtil.dip2px(mContext, 34)) / 2;
        params.height = params.width * 80 / 115;
        iv_iamge.setLayoutParams(params);

    }

}
