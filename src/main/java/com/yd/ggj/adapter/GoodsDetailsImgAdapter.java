/*
 * Loads each URL into a single ImageView with the default placeholder, with no sizing or click
 * handling.
 */
package com.yd.ggj.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.ImageUtils;
import com.yd.ggj.R;

import java.util.List;

public class GoodsDetailsImgAdapter extends CommonAdapter<String> {

    public GoodsDetailsImgAdapter(Context context, List<String> list, int layoutId){
        super(context,list,layoutId);
    }

    @Override
    public void convert(ViewHolder holder, String s) {

        ImageView image = holder.getView(R.id.image);

        ImageUtils.setImageUrlDefaultPlaceholder(mContext,image,s);

    }

}
