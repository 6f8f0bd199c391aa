/*
 * Shows product reviews. Each row sets the nickname, text, time and a star count on a MyRatingBar,
 * and passes the picture URLs to a NineGridTestLayout. The nested ImageAdapter sizes pictures by
 * how many there are: one picture is fitted to the screen width less 60 with a capped height, and
 * two or more become square tiles. It shows at most three. Tapping a picture opens a full-screen
 * pager at that position over the whole list, with saving allowed.
 */
package com.yd.ggj.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.custom.MyRatingBar;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.ggj.R;
import com.yd.ggj.activity.goods.NineGrid.NineGridTestLayout;
import com.yd.ggj.activity.goods.bean.CommntListBean;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends CommonAdapter<CommntListBean.ListBean> {

    public CommentAdapter(Context context, List<CommntListBean.ListBean> list, int layoutId){
        super(context,list,layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CommntListBean.ListBean commentBean) {

        RecyclerView rv_image = holder.getView(R.id.rv_image);
        TextView tv_user_name = holder.getView(R.id.tv_user_name);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_time = holder.getView(R.id.tv_time);
        NineGridTestLayout layout_nine_grid = holder.getView(R.id.layout_nine_grid);
        MyRatingBar rb = holder.getView(R.id.rb);

        tv_user_name.setText(commentBean.getNickname());
        tv_content.setText(commentBean.getComment());
        tv_time.setText(commentBean.getAdd_time());
        rb.setSelectedNumber(commentBean.getStar());
        // The picture URLs for the row go to the nine-grid layout.
        layout_nine_grid.setUrlList(commentBean.getPics());

    }

    public static class ImageAdapter extends CommonAdapter<String> {
        ArrayList<String> datas;
        public ImageAdapter(Context context, List<String> list, int layoutId){
            super(context,list,layoutId);
            // The cast requires the caller to pass an ArrayList; any other List type throws
            // ClassCastException here. This list is what the photo pager receives.
            datas = (ArrayList<String>) list;
        }


        @Override
        public int getItemCount() {
            // The count is the list size capped at three: sizes 0, 1 and 2 return themselves, and
            // a list of 5 returns 3, so URLs past the third are never shown.
            if(getDatas().size()==0){
                return 0;
            }else  if(getDatas().size()==1){
                return 1;
            }else if(getDatas().size()==2){
                return 2;
            }else {
                return 3;
            }
        }

        @Override
        public void convert(final ViewHolder viewHolder,String s) {
            final ImageView image = viewHolder.getView(R.id.image);
            // These same LayoutParams are captured by the async load callback for the
            // single-picture case.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) image.getLayoutParams();
            if(getDatas().size()==1){
                // For a single picture on a 1080-px-wide screen, the maximum width is 1020 and the
                // maximum height is 1020 * 6 / 10 = 612.
                final int screenWidth = DeviceUtil.getScreenSize((Activity) mContext)[0];
                image.setScaleType(ImageView.ScaleType.MATRIX);
                image.setMaxHeight((screenWidth-60) * 6/10);
                image.setMaxWidth(screenWidth-60);//固定单张图的宽
                image.setAdjustViewBounds(true);
                Glide.with(mContext).load(s).asBitmap().placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();

                        // When the bitmap arrives, the row height becomes the bitmap height capped
                        // at that limit: a 900-px-high bitmap gets 612 and a 400-px one keeps 400.
                        if(height>(screenWidth-60) * 6/10){
                            params.height = (screenWidth-60) * 6/10;
                        }else {
                            params.height = height;
                        }
                        image.setLayoutParams(params);
                        image.setImageBitmap(resource);
                    }
                });
            }else  if(getDatas().size()==2){
                RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) image.getLayoutParams();
                layoutParams1.setMargins(5,0,5,0);
                // Two pictures: on a 1080-px screen each tile is (1080 - 80) / 2 = 500 px wide,
                // and the height equals the width to make a square.
                layoutParams1.width = (DeviceUtil.getScreenSize((Activity) mContext)[0]-80)/2;
                layoutParams1.height=layoutParams1.width;
                image.setLayoutParams(layoutParams1);
                ImageUtils.setImageUrlDefaultPlaceholder(mContext,image,s);
            }else {
                RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) image.getLayoutParams();
                layoutParams1.setMargins(5,0,5,0);
                // Three or more pictures: (1080 - 90) / 3 = 330 px per square tile.
                layoutParams1.width = (DeviceUtil.getScreenSize((Activity) mContext)[0]-90)/3;
                layoutParams1.height=layoutParams1.width;
                image.setLayoutParams(layoutParams1);
                ImageUtils.setImageUrlDefaultPlaceholder(mContext,image,s);
            }

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, and the pager gets the full constructor
                    // list, including URLs past the third.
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

}
