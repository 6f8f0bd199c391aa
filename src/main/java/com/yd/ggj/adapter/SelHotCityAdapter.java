/*
 * Shows each hot city name from a string list in the tv_area cell; SelCityAdapter lays these out
 * three per row and handles the taps.
 */
package com.yd.ggj.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.ggj.R;

import java.util.List;

public class SelHotCityAdapter extends CommonAdapter<String> {


    public SelHotCityAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, String city) {
        viewHolder.setText(R.id.tv_area, city);
    }
}
