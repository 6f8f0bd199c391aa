/*
 * Shows review pictures with a placeholder image. Tapping one opens a full-screen pager at that
 * position over the whole list, with saving allowed.
 */
package com.yd.ggj.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.ImageUtils;
import com.yd.ggj.R;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailsImageAdapter extends CommonAdapter<String> {
    ArrayList<String> datas;
    public CommentDetailsImageAdapter(Context context, List<String> list, int layoutId){
        super(context,list,layoutId);
        // The caller must pass an ArrayList, or the cast throws ClassCastException; the pager
        // receives this list.
        datas = (ArrayList<String>) list;
    }

    @Override
    public void convert(final ViewHolder viewHolder, String s) {
        final ImageView image = viewHolder.getView(R.id.image);

        ImageUtils.setImageUrlDefaultPlaceholder(mContext,image,s);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's position is read at tap time, so it matches the row as currently
                // laid out.
                new PhotoPagerConfig.Builder((Activity) mContext)
                        .setBigImageUrls(datas)
                        .setSmallImageUrls(datas)
                        .setPosition(viewHolder.getPosition())
                        .setSavaImage(true)
                        .build();
            }
        });

    }

}
