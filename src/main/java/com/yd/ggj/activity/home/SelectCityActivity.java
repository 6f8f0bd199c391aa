package com.yd.ggj.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.GetJsonDataUtil;
import com.yd.ggj.R;
import com.yd.ggj.adapter.SelCityAdapter;
import com.yd.ggj.model.SelectCityModel;

import java.util.List;

/**
 * 选择城市: hot cities, the cities of the asset city.json by initial letter, the current city's
 * districts and a search. The pick is stored (SELCITY, SELAREA) and returned with result code 10
 * as CITYNAME and AREANAME ("" for the whole city).
 */
public class SelectCityActivity extends BaseActivity {
    /** Request code of SearchCityActivity, which answers with result code 10 and extra "city". */
    private static final int SEARCH_CODE = 10;

    private SelCityAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("选择城市");
        String current = PrefsUtil.getString(this, "SELCITY");
        if (current.equals("")) {
            current = "合肥市";
        }
        ((TextView) findViewById(R.id.tv_current_city)).setText("当前城市：" + current);

        String json = new GetJsonDataUtil().getJson(this, "city.json");
        List<SelectCityModel> cityModels = JSONObject.parseArray(json, SelectCityModel.class);
        // The adapter shows its header at position 0 in place of the item there, so the letter
        // groups start at index 1.
        cityModels.add(0, new SelectCityModel());
        mAdapter = new SelCityAdapter(this, cityModels, R.layout.item_sel_city_letter);
        // The header takes the districts when it is created, so the current city is set before
        // the list is first laid out.
        mAdapter.setSelModel(findCity(cityModels, current));
        RecyclerView rvCityList = findViewById(R.id.rv_city_list);
        rvCityList.setLayoutManager(new LinearLayoutManager(this));
        rvCityList.setAdapter(mAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        finishOnBack();
        findViewById(R.id.tv_search_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(SelectCityActivity.this, SearchCityActivity.class), SEARCH_CODE);
            }
        });
        final TextView tvSelArea = findViewById(R.id.tv_sel_area);
        tvSelArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header exists by the time the user can tap.
                mAdapter.setShowArea(!mAdapter.isShowArea());
                tvSelArea.setText(mAdapter.isShowArea() ? "收起区县" : "选择区县");
            }
        });
    }

    /**
     * The city of that name in city.json, or null (the header then has no districts).
     */
    private SelectCityModel.CityListBean findCity(List<SelectCityModel> cityModels, String name) {
        for (SelectCityModel model : cityModels) {
            if (model.getCityList() == null) {
                continue;
            }
            for (SelectCityModel.CityListBean city : model.getCityList()) {
                if (city.getName().equals(name)) {
                    return city;
                }
            }
        }
        return null;
    }

    /**
     * Stores the pick for the home page and returns it to the caller.
     */
    public void selCity(String city, String area) {
        PrefsUtil.setString(this, "SELCITY", city);
        PrefsUtil.setString(this, "SELAREA", area);
        Intent data = new Intent();
        data.putExtra("CITYNAME", city);
        data.putExtra("AREANAME", area);
        setResult(10, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEARCH_CODE && resultCode == 10 && data != null) {
            selCity(data.getStringExtra("city"), "");
        }
    }
}
