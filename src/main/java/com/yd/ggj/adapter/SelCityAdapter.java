/*
 * Drives the city picker list. Position 0 is a header holding a fixed hot-city grid, a location
 * row and an optional area grid for the chosen city; every other position is a letter group
 * listing its cities. Each tap ends in SelectCityActivity.selCity with a city name and an area
 * name (empty when none applies), so the adapter must be built with that activity as its context.
 * setSelModel supplies the area grid's city and forces a new header, and setShowArea shows or
 * hides the grid.
 */
package com.yd.ggj.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.ggj.R;
import com.yd.ggj.activity.home.SelectCityActivity;
import com.yd.ggj.model.SelectCityModel;

import java.util.ArrayList;
import java.util.List;

public class SelCityAdapter extends CommonAdapter<SelectCityModel> {


    /**
     * NORMAL_VIEW marks letter rows; header types start at HEADER_VIEW and only grow, so they stay
     * above it.
     */
    private static final int NORMAL_VIEW = 111;
    private static final int HEADER_VIEW = 222;
    /** The header's view type: setSelModel changes it, so the list creates the header again. */
    private int headerView = HEADER_VIEW;
    /**
     * Area grid of the most recently created header; it stays null until a header has been
     * created, and setShowArea acts on it.
     */
    private RecyclerView reSelArea;
    boolean isShowArea = false;
    SelectCityModel.CityListBean selModel;
    /**
     * Fixed list of nine hot city names, shown three per row in the header.
     */
    List<String> hotCityList;

    public SelCityAdapter(Context context, List<SelectCityModel> datas, int layoutId) {
        super(context, datas, layoutId);
        hotCityList = new ArrayList<>();
        hotCityList.clear();
        hotCityList.add("北京市");
        hotCityList.add("上海市");
        hotCityList.add("广东市");
        hotCityList.add("深圳市");
        hotCityList.add("南京市");
        hotCityList.add("杭州市");
        hotCityList.add("成都市");
        hotCityList.add("西安市");
        hotCityList.add("合肥市");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NORMAL_VIEW) {
            return super.onCreateViewHolder(parent, viewType);
        }
        // The header is inflated without a parent, so it gets explicit match-parent width and
        // wrap-content height before being returned.
        View inflate = mInflater.inflate(R.layout.layout_location_city, null);
        LinearLayout ll_location_city = inflate.findViewById(R.id.ll_location_city);
        reSelArea = inflate.findViewById(R.id.rc_sel_area);
        // A header created again keeps the grid shown or hidden as setShowArea left it.
        reSelArea.setVisibility(isShowArea ? View.VISIBLE : View.GONE);
        RecyclerView rv_hot_city = inflate.findViewById(R.id.rv_hot_city);
        SelHotCityAdapter selHotCityAdapter = new SelHotCityAdapter(mContext, hotCityList, R.layout.item_sel_hot_city);
        rv_hot_city.setLayoutManager(new GridLayoutManager(mContext,3));
        rv_hot_city.setAdapter(selHotCityAdapter);
        // A hot-city tap selects that city with no area; the position indexes hotCityList
        // directly.
        selHotCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                ((SelectCityActivity) mContext).selCity(hotCityList.get(position), "");
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // With no model set, the area grid gets no adapter. With one, an empty entry is inserted
        // at index 0 of the model's own area list, so the real areas start at 1 and SelAreaAdapter
        // labels cell 0 as 全城.
        if (selModel != null) {
            selModel.getAreaList().add(0,new SelectCityModel.CityListBean.AreaListBean());
            SelAreaAdapter selAreaAdapter = new SelAreaAdapter(mContext, selModel.getAreaList(), R.layout.item_sel_rea);
            reSelArea.setLayoutManager(new GridLayoutManager(mContext,3));
            reSelArea.setAdapter(selAreaAdapter);
            selAreaAdapter.setOnItemClickListener(new OnItemClickListener() {
                // Cell 0 selects the whole city; cell n selects entry n of the same list, so cell
                // 2 is the second real area.
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    if(position == 0){
                        ((SelectCityActivity) mContext).selCity(selModel.getName(), "");
                    }else{
                        ((SelectCityActivity) mContext).selCity(selModel.getName(), selModel.getAreaList().get(position).getName());
                    }

                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        }
        // The location row always selects the fixed city 合肥市 with no area.
        ll_location_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SelectCityActivity) mContext).selCity("合肥市", "");
            }
        });
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(inflate);
    }

    @Override
    public void convert(ViewHolder viewHolder, final SelectCityModel selectCityModel) {
        // Only letter rows are bound here; the data item at the header position is ignored.
        if (viewHolder.getItemViewType() == NORMAL_VIEW) {
            // Each letter row shows its initial and its own vertical LetterAdapter list; a tap
            // selects the tapped city with no area.
            LetterAdapter letterAdapter = new LetterAdapter(mContext, selectCityModel.getCityList(), R.layout.item_city);
            viewHolder.setText(R.id.tv_letter, selectCityModel.getInitials());
            RecyclerView rv_city = viewHolder.getView(R.id.rv_city);
            rv_city.setLayoutManager(new LinearLayoutManager(mContext));
            rv_city.setAdapter(letterAdapter);
            letterAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    ((SelectCityActivity) mContext).selCity(selectCityModel.getCityList().get(position).getName(), "");
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        }
    }

    public boolean isShowArea() {
        return isShowArea;
    }

    /**
     * Keeps the flag for headers created later and updates the current header's grid at once.
     */
    public void setShowArea(boolean showArea) {
        isShowArea = showArea;
        if(isShowArea){
            reSelArea.setVisibility(View.VISIBLE);
        }else{
            reSelArea.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds the list. convert leaves the header untouched, so the header gets a new view type:
     * the list creates it again and its area grid shows the new model.
     */
    public void setSelModel(SelectCityModel.CityListBean model) {
        this.selModel = model;
        headerView++;
        notifyDataSetChanged();
    }



    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headerView;
        } else {
            return NORMAL_VIEW;
        }
    }

    /**
     * Lists one letter's cities by name in tv_city_name.
     */
    class LetterAdapter extends CommonAdapter<SelectCityModel.CityListBean> {

        public LetterAdapter(Context context, List<SelectCityModel.CityListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder viewHolder, SelectCityModel.CityListBean model) {
            viewHolder.setText(R.id.tv_city_name, model.getName());
        }
    }
}
