/*
 * Category list with one highlighted row. The row at pos gets a white background and a visible
 * indicator view, and every other row gets the white_nor background with the indicator hidden. pos
 * starts at 0, so the first row stays highlighted until setPos is called.
 */
package com.yd.ggj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.ggj.R;
import com.yd.ggj.model.ClassflyBean;

import java.util.List;

public class ClassifyAdapter extends CommonAdapter<ClassflyBean> {
int pos=0;
    public ClassifyAdapter(Context context,List<ClassflyBean> list,int layoutId){
        super(context,list,layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ClassflyBean classflyBean) {

        TextView tv_classify = holder.getView(R.id.tv_classify);
        tv_classify.setText(classflyBean.getCate_name());
        View view = holder.getView(R.id.view);

        if (pos==holder.getLayoutPosition()){
            tv_classify.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            view.setVisibility(View.VISIBLE);
        }else {
            tv_classify.setBackgroundColor(mContext.getResources().getColor(R.color.white_nor));
            view.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Rebinds every row, so the old highlight is cleared as the new one is drawn; a pos outside
     * the list highlights nothing.
     */
    public void setPos(int pos){
        this.pos=pos;
        notifyDataSetChanged();
    }
}
