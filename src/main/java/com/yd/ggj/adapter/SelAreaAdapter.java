/*
 * Shows the area names of one city in the city picker's area grid, with the first cell standing
 * for the whole city.
 */
package com.yd.ggj.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.ggj.R;
import com.yd.ggj.model.SelectCityModel;

import java.util.List;

public class SelAreaAdapter extends CommonAdapter<SelectCityModel.CityListBean.AreaListBean> {


    public SelAreaAdapter(Context context, List<SelectCityModel.CityListBean.AreaListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, SelectCityModel.CityListBean.AreaListBean areaListBean) {
        // Position 0 always reads 全城 whatever its data; SelCityAdapter inserts an empty entry at
        // that index for this cell.
        if(viewHolder.getLayoutPosition() == 0){
            viewHolder.setText(R.id.tv_area, "全城");
        }else{
            viewHolder.setText(R.id.tv_area, areaListBean.getName());
        }

    }
}
