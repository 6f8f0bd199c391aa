/*
 * Adapter for ChildCommentModel rows whose convert binds nothing, so each row shows its layout
 * just as it was inflated.
 */
package com.yd.ggj.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.ggj.model.ChildCommentModel;

import java.util.List;

public class ChildCommentAdapter extends CommonAdapter<ChildCommentModel> {

    public ChildCommentAdapter(Context context,List<ChildCommentModel> list,int layoutId){
        super(context,list,layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ChildCommentModel childCommentModel) {

    }
}
