/*
 * Filters city names from "city.json" as the user types and returns the chosen name to the caller.
 * initView parses the file into cityModels and attaches an adapter over searchList. Each text
 * change clears the set, refills searchList with distinct matches and refreshes the list. Tapping
 * a row sets result code 10 with the name under "city" and finishes.
 */
package com.yd.ggj.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.GetJsonDataUtil;
import com.yd.ggj.R;
import com.yd.ggj.adapter.SearchCityAdapter;
import com.yd.ggj.model.SelectCityModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchCityActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    private SearchCityAdapter mAdapter;
    /**
     * Holds the current distinct matches, and is cleared and refilled in place, never reassigned,
     * so the adapter and the click handler read the same object.
     */
    private List<String> searchList = new ArrayList<>();
    /**
     * Provinces parsed from city.json, each with its own city list; null until initJsonData runs.
     */
    private List<SelectCityModel> cityModels;
    /**
     * Raw-typed scratch set used to drop duplicate names; it is cleared at the start of every text
     * change because searchCity only adds to it.
     */
    Set set = new HashSet<>();


    @Override
    protected int getContentLayout() {
        return R.layout.activity_search_city;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("搜索城市");
        // Data is loaded before the adapter is bound to the still-empty searchList, so cityModels
        // is ready before any typing.
        initJsonData();
        initAdapter();

    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        etCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without this clear, names from the previous query would be merged back into the
                // new results.
                set.clear();
                // A blank or all-space query shows an empty list; otherwise the untrimmed text is
                // searched, so leading or trailing spaces must match too.
                if (etCity.getText().toString().trim().equals("")) {
                    searchList.clear();
                } else {
                    searchList.clear();
                    searchCity(etCity.getText().toString());
                }
                // Runs in both branches and refreshes the whole list; it needs mAdapter, which
                // initView creates.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Appends every city whose name contains s as a case-sensitive substring, province by
     * province. If two provinces each list a city with the same matching name, it is added twice,
     * and the set then keeps one copy. After this step the order follows HashSet iteration, not
     * file order.
     */
    void searchCity(String s) {
        for (SelectCityModel selectCityModel : cityModels) {
            List<SelectCityModel.CityListBean> cityList = selectCityModel.getCityList();
            for (SelectCityModel.CityListBean cityListBean : cityList) {
                if (cityListBean.getName().contains(s)) {
                    searchList.add(cityListBean.getName());
                }
            }
        }
        set.addAll(searchList);
        searchList.clear();
        searchList.addAll(set);
    }

    private void initAdapter() {
        mAdapter = new SearchCityAdapter(this, searchList, R.layout.item_city);
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        rvCity.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, String o, int position) {
                Intent intent = new Intent();
                // Reads by position from searchList, the list the adapter displays, rather than
                // from the o argument.
                intent.putExtra("city", searchList.get(position));
                // The caller receives result code 10 and must check for that code before reading
                // "city".
                setResult(10, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, String o, int position) {
                return false;
            }
        });
    }

    private void initJsonData() {//解析数据
        GetJsonDataUtil json = new GetJsonDataUtil();
        // getJson's result is turned into a String and parsed as a JSON array of SelectCityModel.
        String JsonData = json.getJson(this, "city.json").toString();//获取json文件数据
        cityModels = JSONObject.parseArray(JsonData, SelectCityModel.class);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
