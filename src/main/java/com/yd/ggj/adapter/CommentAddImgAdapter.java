/*
 * Grid of review photos being attached, five tiles across. The entry "DEFAULT_ADD" shows an
 * add-photo icon with no close button, and any other string is loaded as an image URL with a close
 * button. Closing posts a CloseImageEvent with the row position, and the subscriber must remove
 * the entry and refresh.
 */
package com.yd.ggj.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.ggj.R;
import com.yd.ggj.event.CloseImageEvent;

import java.util.List;

public class CommentAddImgAdapter extends CommonAdapter<String> {
    public CommentAddImgAdapter(Context context, List<String> list, int layoutId){
        super(context,list,layoutId);
    }
    @Override
    public int getItemCount() {
        // The count covers the whole list, including the add-photo entry.
        return mDatas.size();
    }
    @Override
    public void convert(ViewHolder viewHolder, String s) {
        ImageView image = viewHolder.getView(R.id.image);
        ImageView iv_close = viewHolder.getView(R.id.iv_close);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
        layoutParams.setMargins(5,0,5,0);
        // Tile width is (screen width - 20dp in px - 50) / 5; on a 1080-px screen where 20dp is 60
        // px, that gives (1080 - 60 - 50) / 5 = 194, and the height matches.
        layoutParams.width = (DeviceUtil.getScreenSize((Activity)mContext)[0]-DeviceUtil.dip2px(mContext,20)-50)/5;
        layoutParams.height=layoutParams.width;
        image.setLayoutParams(layoutParams);
        // A null entry throws NullPointerException here, so every entry must be a string.
        if(s.equals("DEFAULT_ADD")){
            image.setImageResource(R.mipmap.evaluationorder_addphotos);
            iv_close.setVisibility(View.GONE);
        }else {
            ImageUtils.setImageUrlDefaultPlaceholder(mContext,image,s);
            iv_close.setVisibility(View.VISIBLE);
        }
        //点击删除按钮
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.post(new CloseImageEvent(viewHolder.getLayoutPosition()));
            }
        });


    }

}
