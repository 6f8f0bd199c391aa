/*
 * Shows each city name from a plain list of strings in tv_city_name, one row per entry.
 */
package com.yd.ggj.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.ggj.R;

import java.util.List;

public class SearchCityAdapter extends CommonAdapter<String> {


    public SearchCityAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, String city) {
        viewHolder.setText(R.id.tv_city_name, city);
    }
}
