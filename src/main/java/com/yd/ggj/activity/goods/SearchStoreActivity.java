/*
 * Lists stores that match the search box text and an optional province, city and area, with paging
 * and pull-to-refresh, and opens a store's detail screen on tap. On start, a message to mHandler
 * launches a worker thread that parses province_buxian.json into parallel lists of beans and names
 * for a three-level picker. It then posts back so the handler can mark the data as loaded, and the
 * area label ignores taps until then. Picking a region, searching, refreshing or loading more set
 * the inherited pageIndex and call getCompanyList. Its callbacks refill storeModels, the list the
 * adapter shows, and stop the refresh animations.
 */
package com.yd.ggj.activity.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.GetJsonDataUtil;
import com.yd.ggj.R;
import com.yd.ggj.activity.store.StoreDetailsActivity;
import com.yd.ggj.adapter.StoreAdapter;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.model.AddressBean;
import com.yd.ggj.model.StoreModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchStoreActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Region filter sent with each request. These stay null until a picker selection, after which
     * each holds the chosen name, which may be "不限".
     */
    private String province, city, area;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private StoreAdapter storeAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Worker that parses the region file, kept so MSG_LOAD_DATA starts it at most once.
     */
    private Thread thread;
    /**
     * Message codes handled by mHandler.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    private List<StoreModel> storeModels = new ArrayList<>();
    /**
     * Picker data by level: options2Items.get(p) holds the cities of province p, and
     * options3Items.get(p).get(c) holds the areas of city c in that province. Each of these lists
     * starts with a "不限" entry.
     */
    private List<AddressBean> options1Items = new ArrayList<>();//省
    private List<ArrayList<AddressBean.CityListBean>> options2Items = new ArrayList<>();//市
    private List<ArrayList<ArrayList<AddressBean.CityListBean.AreaListBean>>> options3Items = new ArrayList<>();//区

    /**
     * Names in the same order as the bean lists above, so one picker index selects matching
     * entries in both.
     */
    private List<String> options1ItemsName = new ArrayList<>();//省的名字
    private List<List<String>> options2ItemsName = new ArrayList<>();//市的名字
    private List<List<List<String>>> options3ItemsName = new ArrayList<>();//区的名字
    /**
     * Set by MSG_LOAD_SUCCESS on the thread that created mHandler. Until then, taps on the area
     * label are ignored.
     */
    private boolean isLoaded = false;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_home_company_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Parsing starts in the background, and the picker becomes usable only once it finishes.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        initAdapter();
        tvTitle.setText("店铺列表");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getCompanyList();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh asks for page 1, so the reply replaces storeModels.
                pageIndex = 1;
                getCompanyList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: after pages 1 and 2 have loaded this asks for page 3, and a failure
                // puts pageIndex back to 2.
                pageIndex++;
                getCompanyList();
            }
        });
    }

    //获取商家列表
    void getCompanyList() {
        // Page of this request, tested by Success instead of pageIndex, which another pull may
        // change before the reply arrives.
        final int asked = pageIndex;
        showBlackLoading();
        // The region fields, search text and page are read at call time.
        APIManager.getInstance().getEnterList(this, province, city, area, etSearch.getText().toString(), pageIndex, new APIManager.APIManagerInterface.common_list<StoreModel>() {
            @Override
            public void Success(Context context, List<StoreModel> objects) {
                // The null check lets a reply that arrives after the field is cleared skip these
                // calls.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                hideProgressDialog();
                // Page 1 (the page asked for) replaces storeModels and later pages append. Failure
                // leaves the list unchanged and takes pageIndex back, so the next load-more asks
                // for that page again.
                if (asked == 1) {
                    storeModels.clear();
                }
                storeModels.addAll(objects);
                storeAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject responseObj) {
                // pageIndex stays at least 1, so a failed first page or refresh keeps it at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                hideProgressDialog();
            }
        });
    }

    void initAdapter() {
        storeAdapter = new StoreAdapter(this, storeModels, R.layout.item_store);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(storeAdapter);

        storeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The position indexes storeModels, the list the adapter was built on, and the id
                // goes to the detail screen as a string.
                StoreDetailsActivity.newInstance(SearchStoreActivity.this, storeModels.get(position).getId() + "");
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_area, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_area:
                // Taps before parsing finishes are ignored instead of opening a picker with empty
                // lists.
                if (isLoaded) {
                    showPickerView();
                }
                break;
            case R.id.tv_search:
                // A search restarts at page 1 so its results replace the list, and the current
                // region filter is kept.
                pageIndex = 1;
                getCompanyList();
                break;
        }
    }

    //初始化省市区
    private void initJsonData() {//解析数据
        // Runs on the worker thread. A "不限" entry is inserted at index 0 of each province's city
        // list and of every city's area list. Example: cities [A, B] become ["不限", A, B]. The
        // inserted city ends up with the single area "不限".
        String jsonData = new GetJsonDataUtil().getJson(this, "province_buxian.json").toString();
        // fastjson maps each JSON object to an AddressBean with nested city and area lists.
        List<AddressBean> list = com.alibaba.fastjson.JSONObject.parseArray(jsonData, AddressBean.class);
        // options1Items is the parsed list itself, so the "不限" entries added below appear in it as
        // well.
        options1Items = list;
        for (AddressBean addressBean : list) {
            AddressBean.CityListBean cityBean = new AddressBean.CityListBean();
            List<AddressBean.CityListBean.AreaListBean> areaList = new ArrayList<>();
            cityBean.setAreaList(areaList);
            cityBean.setName("不限");
            addressBean.getCityList().add(0, cityBean);
            for (AddressBean.CityListBean cityListBean : addressBean.getCityList()) {
                AddressBean.CityListBean.AreaListBean areaBean = new AddressBean.CityListBean.AreaListBean();
                areaBean.setName("不限");
                cityListBean.getAreaList().add(0, areaBean);
            }
        }

        // Copies the changed tree into per-province lists of beans and of names, in the same order
        // at every level. showPickerView relies on this so that its three indices pick the same
        // entry in both.
        for (int i = 0; i < list.size(); i++) {//遍历省份
            options1ItemsName.add(list.get(i).getName());
            ArrayList<AddressBean.CityListBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AddressBean.CityListBean.AreaListBean>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            ArrayList<String> cityListName = new ArrayList<>();
            ArrayList<List<String>> areaListName = new ArrayList<>();
            for (int c = 0; c < list.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                ArrayList<AddressBean.CityListBean.AreaListBean> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                List<String> areaListName2 = new ArrayList<>();
                cityList.add(list.get(i).getCityList().get(c));
                cityListName.add(list.get(i).getCityList().get(c).getName());
                for (int j = 0; j < list.get(i).getCityList().get(c).getAreaList().size(); j++) {
                    city_AreaList.add(list.get(i).getCityList().get(c).getAreaList().get(j));
                    areaListName2.add(list.get(i).getCityList().get(c).getAreaList().get(j).getName());
                }
                province_AreaList.add(city_AreaList);
                areaListName.add(areaListName2);
            }
            options2Items.add(cityList);
            options2ItemsName.add(cityListName);
            options3Items.add(province_AreaList);
            options3ItemsName.add(areaListName);
        }
        // Posts back to mHandler so that isLoaded is set on the handler's thread, not on this
        // worker.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check keeps a repeated MSG_LOAD_DATA from starting a second parse,
                    // which would add every name a second time.
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };

    private void showPickerView() {// 弹出选择器

        // Builds a new picker on each tap from the name lists. The chosen indices map back to
        // beans through the parallel options lists.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int opt1, int opt2, int opt3, View v) {
                province = options1Items.get(opt1).getName();
                city = options2Items.get(opt1).get(opt2).getName();
                area = options3Items.get(opt1).get(opt2).get(opt3).getName();
                // The label shows the most specific level that is not "不限". Example: province P
                // with city and area both "不限" shows P, while picking a real area shows that
                // area's name.
                if (area.equals("不限")) {
                    if (city.equals("不限")) {
                        if (province.equals("不限")) {
                            tvArea.setText("不限");
                        } else {
                            tvArea.setText(province);
                        }
                    } else {
                        tvArea.setText(city);
                    }
                } else {
                    tvArea.setText(area);
                }
                // A new region restarts paging at page 1, so the reply replaces the list.
                pageIndex = 1;
                getCompanyList();
            }
        }).setLineSpacingMultiplier(2.0f).setContentTextSize(18).build();

        pvOptions.setPicker(options1ItemsName, options2ItemsName, options3ItemsName);//三级选择器
        pvOptions.show();
    }
}
