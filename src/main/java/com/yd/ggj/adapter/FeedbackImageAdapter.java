/*
 * Feedback photo grid, three tiles across. The entry "DEFAULT_ADD" shows a camera icon with no
 * close button, and any other string is loaded as an image with a close button. Closing posts a
 * CloseImageEvent with the row position for the subscriber to remove the entry.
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

public class FeedbackImageAdapter extends CommonAdapter<String> {

    public FeedbackImageAdapter(Context context, List<String> list, int layoutId){
        super(context,list,layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, String s) {
        ImageView image = viewHolder.getView(R.id.image);
        ImageView iv_close = viewHolder.getView(R.id.iv_close);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
        layoutParams.setMargins(10, 0, 10, 0);
        // On a 1080-px screen each tile is (1080 - 108) / 3 = 324 px wide and square, with 10-px
        // margins on both sides.
        layoutParams.width = (DeviceUtil.getScreenSize((Activity) mContext)[0] - 108) / 3;
        layoutParams.height = layoutParams.width;
        image.setLayoutParams(layoutParams);

        // A null entry throws NullPointerException, since equals is called on it.
        if (s.equals("DEFAULT_ADD")) {
            image.setImageResource(R.mipmap.feedback_camera);
            iv_close.setVisibility(View.GONE);
        } else {
            ImageUtils.setImageUrlDefaultPlaceholder(mContext, image, s);
            iv_close.setVisibility(View.VISIBLE);
        }

        //点击删除按钮
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time.
                EventBusUtil.post(new CloseImageEvent(viewHolder.getLayoutPosition()));
            }
        });
    }
    @Override
    public int getItemCount() {
        // The count covers the whole list, including the camera entry.
        return mDatas.size();
    }

}
