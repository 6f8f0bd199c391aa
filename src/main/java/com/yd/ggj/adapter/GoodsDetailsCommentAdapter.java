/*
 * Binds review previews on the goods details page: avatar, nickname, comment text and only the
 * first attached picture, which is hidden when there are none.
 */
package com.yd.ggj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.custom.CircleImageView;
import com.yd.common.utils.ImageUtils;
import com.yd.ggj.R;
import com.yd.ggj.model.GoodsDetailsModel;

import java.util.List;

public class GoodsDetailsCommentAdapter extends CommonAdapter<GoodsDetailsModel.ReplyBean.ListBean> {

    public GoodsDetailsCommentAdapter(Context context, List<GoodsDetailsModel.ReplyBean.ListBean> list, int layoutId){
        super(context,list,layoutId);
    }

    @Override
    public void convert(ViewHolder holder, GoodsDetailsModel.ReplyBean.ListBean commentBean) {

        CircleImageView civ_user_header = holder.getView(R.id.civ_user_header);
        TextView tv_username = holder.getView(R.id.tv_username);
        ImageView iv_goods = holder.getView(R.id.iv_goods);
        TextView tv_content = holder.getView(R.id.tv_content);
        
        ImageUtils.setImageUrlDefaultPlaceholder(mContext,civ_user_header,commentBean.getAvatar());
        tv_username.setText(commentBean.getNickname());
        tv_content.setText(commentBean.getComment());
        // getPics must not return null. With no pictures the image is set to GONE so it takes no
        // space; otherwise only index 0 is shown, so three pictures show only the first.
        if(commentBean.getPics().size()==0){
            iv_goods.setVisibility(View.GONE);
        }else {
            // Visibility is reset here because a recycled holder may have been hidden by an
            // earlier row.
            iv_goods.setVisibility(View.VISIBLE);
            ImageUtils.setImageUrlDefaultPlaceholder(mContext,iv_goods,commentBean.getPics().get(0));
        }


    }

}
