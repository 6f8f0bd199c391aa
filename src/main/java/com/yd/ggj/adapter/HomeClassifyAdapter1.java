/*
 * Binds HomeClassifyModel.MinBean items to category tiles with a title and a URL-loaded image,
 * resizing the image on each bind. The tiles are narrower than in the sibling classify adapter.
 * This adapter uses 3dp side margins and subtracts 93dp from the screen width before halving, and
 * keeps the same 80:115 height ratio. The context must be an Activity for the screen-size cast.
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

public class HomeClassifyAdapter1 extends CommonAdapter<HomeClassifyModel.MinBean> {

    public HomeClassifyAdapter1(Context context, List<HomeClassifyModel.MinBean> datas, int layoutId) {
        super(context, datas, layoutId);

    }

    @Override
    public void convert(ViewHolder holder, final HomeClassifyModel.MinBean item) {

        TextView tv_name=holder.getView(R.id.tv_name);
        ImageView iv_iamge=holder.getView(R.id.iv_iamge);


        tv_name.setText(item.getTitle());
        ImageUtils.setImageUrlDefaultPlaceholder(mContext, iv_iamge, item.getImage());


        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_iamge.getLayoutParams();
        // The first two positions, the top row when tiles sit two per row, get a 10dp top margin,
        // and all later tiles get 5dp.
        if (holder.getLayoutPosition() == 0 || holder.getLayoutPosition() == 1) {
            params.setMargins(DeviceUtil.dip2px(mContext, 3), DeviceUtil.dip2px(mContext, 10), DeviceUtil.dip2px(mContext, 3), DeviceUtil.dip2px(mContext, 4));
        } else {
            params.setMargins(DeviceUtil.dip2px(mContext, 3), DeviceUtil.dip2px(mContext, 5), DeviceUtil.dip2px(mContext, 3), DeviceUtil.dip2px(mContext, 4));
        }

        // Example on a 1080px screen where 93dp is 279px: width = (1080 − 279) / 2 = 400px, and
        // height = 400 × 80 / 115 = 278px after integer division.
        params.width = (DeviceUtil.getScreenSize((Activity) mContext)[0] - DeviceUtil.dip2px(mContext, 93)) / 2;
        params.height = params.width * 80 / 115;
        iv_iamge.setLayoutParams(params);



    }

}
