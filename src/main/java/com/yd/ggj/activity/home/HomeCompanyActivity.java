/*
 * Shows a paged, searchable list of companies filtered by province, city and area, with
 * pull-to-refresh and load-more. On start, the handler launches a worker thread that parses a
 * bundled region JSON into three parallel picker lists, each level headed by a "不限" entry; the
 * region picker opens only after that parse reports success. getCompanyList sends the current
 * filters, search text and pageIndex: page 1 replaces adCompanys and later pages append, and the
 * last response is kept for the export and result count. The export dialog saves an email address
 * and calls getExcel with the filters from that stored response.
 */
package com.yd.ggj.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.GetJsonDataUtil;
import com.yd.common.utils.ToastUtil;
import com.yd.ggj.R;
import com.yd.ggj.adapter.HomeAdCompanyAdapter;
import com.yd.ggj.adapter.VipAdapter;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.app.MyApp;
import com.yd.ggj.model.AdCompanyModel;
import com.yd.ggj.model.AddressBean;
import com.yd.ggj.model.CompanyListModel;
import com.yd.ggj.model.VipDateModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeCompanyActivity extends BaseActivity {
    /**
     * Last successful list response; getExcel reads its getWhere() filters, so an export uses the
     * filters the server echoed back, not whatever the inputs show now.
     */
    CompanyListModel companyListModelNew;
    /**
     * Filled by getVipDate and handed to the VipAdapter in setVipDialog, which shows this same
     * list object.
     */
    List<VipDateModel> vipDateModels = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_dcsj)
    TextView tv_dcsj;
    @BindView(R.id.rl_dr)
    RelativeLayout rlDr;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HomeAdCompanyAdapter adCompanyAdapter;
    /**
     * Null until the first picker selection; after that they hold the chosen names, including the
     * literal "不限".
     */
    private String province;
    private String city;
    private String area;
    /**
     * The adapter is built on this exact list object, so it is cleared and refilled in place and
     * never reassigned.
     */
    private List<AdCompanyModel> adCompanys = new ArrayList<>(); //广告公司列表数据


    /**
     * Parallel levels: options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(c) holds the areas of city c; showPickerView maps the picker's
     * indices back through them.
     */
    private List<AddressBean> options1Items = new ArrayList<>();
    private List<ArrayList<AddressBean.CityListBean>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<AddressBean.CityListBean.AreaListBean>>> options3Items = new ArrayList<>();

    /**
     * Same shape as the object lists above, holding only display names; these are what the picker
     * is given.
     */
    private List<String> options1ItemsName = new ArrayList<>();
    private List<List<String>> options2ItemsName = new ArrayList<>();
    private List<List<List<String>>> options3ItemsName = new ArrayList<>();

    /**
     * Worker that runs initJsonData; the null check in the handler keeps it to one thread.
     */
    private Thread thread;
    /**
     * Set on the main thread when MSG_LOAD_SUCCESS arrives, which happens only after every option
     * list is filled; tv_area taps are ignored until then.
     */
    private boolean isLoaded = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_home_company_list;
    }

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Built without a Looper argument, so it binds to the thread constructing the activity and
     * handleMessage runs there; the worker thread reports back through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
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

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Parsing starts before the first list request, and the two run independently of each
        // other.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        initAdapter();
        tvTitle.setText("公司列表");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // First request: region filters are still null and the search text is whatever the field
        // holds.
        getCompanyList();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes Success clear the list before adding rows.
                pageIndex = 1;
                getCompanyList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Asks for the next page; Failure steps pageIndex back if this request fails.
                pageIndex++;
                getCompanyList();
            }
        });
    }

    void getVipDate() {
        APIManager.getInstance().getVipDate(this,
                new APIManager.APIManagerInterface.common_list<VipDateModel>() {
                    @Override
                    public void Success(Context context, List<VipDateModel> object) {
                        // Replaces the contents in place so the list object shared with VipAdapter
                        // stays the same; a failure leaves the old contents.
                        vipDateModels.clear();
                        vipDateModels.addAll(object);
                    }

                    @Override
                    public void Failure(Context context, JSONObject Obj) {

                    }
                });
    }

    //获取公司列表
    void getCompanyList() {
        // Hidden again in both Success and Failure.
        showBlackLoading();
        // Search text is read when the request is sent, and pageIndex decides whether the reply
        // replaces or extends the list.
        APIManager.getInstance().getCompanyList(this, province, city, area, etSearch.getText().toString(), pageIndex,
                new APIManager.APIManagerInterface.common_object<CompanyListModel>() {
                    @Override
                    public void Success(Context context, CompanyListModel object) {
                        // The reply cannot tell which gesture started the request, so it ends both
                        // the refresh and the load-more animations.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        hideProgressDialog();
                        companyListModelNew = object;
                        // Example: a refresh (pageIndex 1) clears old rows first; a load-more at
                        // pageIndex 3 keeps pages 1 and 2 and appends page 3.
                        if (pageIndex == 1) {
                            adCompanys.clear();
                        }
                        adCompanys.addAll(object.getList());
                        adCompanyAdapter.notifyDataSetChanged();
                        // The views below go with refreshLayout: a late response stops here.
                        if (rlDr == null) {
                            return;
                        }
                        // The summary bar with the count and export button is hidden when nothing
                        // matches.
                        if (adCompanys.size() == 0) {
                            rlDr.setVisibility(View.GONE);
                        } else {
                            rlDr.setVisibility(View.VISIBLE);
                        }
                        // The export button shows only when the server's is_export flag is
                        // non-zero.
                        if (object.getIs_export() == 0) {
                            tv_dcsj.setVisibility(View.GONE);
                        } else {
                            tv_dcsj.setVisibility(View.VISIBLE);
                        }
                        // Kept as text for the export dialog's message.
                        count = object.getCount() + "";
                        tvNum.setText(Html.fromHtml("<font color='#333333'>已为您找到</font><font color='#D9273D'>" + object.getCount() + "</font><font color='#333333'>家公司</font>"));
                        name = etSearch.getText().toString();
                    }

                    @Override
                    public void Failure(Context context, JSONObject Obj) {
                        // A failed load-more is asked for again next time.
                        if (pageIndex > 1) {
                            // Example: if page 3 fails, pageIndex goes back to 2, so the next
                            // load-more requests 3 again.
                            pageIndex--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // Bound views become null after unbind, so a late failure must not touch
                        // them.
                        if (rlDr != null) {
                            rlDr.setVisibility(View.GONE);
                        }
                        hideProgressDialog();
                    }
                });
    }

    //导出Excel
    void getExcel(String email, final AlertDialog alertDialog) {
        showBlackLoading();
        // Needs an earlier successful getCompanyList, since every filter comes from
        // companyListModelNew.
        APIManager.getInstance().getExcel(this, email, companyListModelNew.getWhere().getProvince(), companyListModelNew.getWhere().getCity(),
                companyListModelNew.getWhere().getArea(), companyListModelNew.getWhere().getName(), new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object object) {
                        hideProgressDialog();
                        ToastUtil.ToastInfo(context, "发送成功，请注意查收");
                        // The dialog closes only on success, so after a failure the user can
                        // correct the address and retry.
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }

                    @Override
                    public void Failure(Context context, JSONObject Obj) {
                        hideProgressDialog();
                    }
                });
    }

    void initAdapter() {
        // The adapter is given adCompanys itself, which getCompanyList mutates before calling
        // notifyDataSetChanged.
        adCompanyAdapter = new HomeAdCompanyAdapter(this, adCompanys, R.layout.item_home_company);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adCompanyAdapter);
        adCompanyAdapter.setType(1);
        adCompanyAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The position indexes adCompanys directly, which matches because the adapter
                // shows that same list in order.
                CompanyDetailActivity.newInstance(HomeCompanyActivity.this, adCompanys.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {


                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

    }

    /**
     * 解析省市区数据
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province_buxian.json").toString();//获取assets目录下的json文件数据
        List<AddressBean> jsonBean = com.alibaba.fastjson.JSONObject.parseArray(JsonData, AddressBean.class);//用fastjson 转成实体
        // Holds the same objects edited below, so its provinces carry the inserted "不限" cities and
        // areas too.
        options1Items = jsonBean;
        for (AddressBean addressBean : jsonBean) {
            // Each province gets a "不限" city at index 0 with an empty area list. Every
            // city, including that one, then gets a "不限" area at index 0. For example, a city with
            // areas [x, y] becomes [不限, x, y].
            AddressBean.CityListBean buxian = new AddressBean.CityListBean();
            List<AddressBean.CityListBean.AreaListBean> areaList1 = new ArrayList<>();
            buxian.setAreaList(areaList1);
            buxian.setName("不限");
            // Inserted before the inner loop so that loop also gives this new city its "不限" area.
            addressBean.getCityList().add(0, buxian);
            for (AddressBean.CityListBean cityListBean : addressBean.getCityList()) {
                AddressBean.CityListBean.AreaListBean areaListBean = new AddressBean.CityListBean.AreaListBean();
                areaListBean.setName("不限");
                cityListBean.getAreaList().add(0, areaListBean);
            }
        }
        // Copies the edited tree into the parallel lists. Example: cities [A, B], A with areas [x]
        // and B with none, become cities [不限, A, B] with areas [[不限], [不限, x], [不限]].
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            options1ItemsName.add(jsonBean.get(i).getName());
            ArrayList<AddressBean.CityListBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AddressBean.CityListBean.AreaListBean>> Province_CityList = new ArrayList<>();//该省的所有地区列表（第三极）
            ArrayList<String> CityList_Name = new ArrayList<>();
            ArrayList<List<String>> Province_CityList_Name = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                ArrayList<AddressBean.CityListBean.AreaListBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                List<String> List_Name = new ArrayList<>();
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                CityList.add(jsonBean.get(i).getCityList().get(c));//添加城市
                CityList_Name.add(jsonBean.get(i).getCityList().get(c).getName());
                for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getAreaList().size(); d++) {//该城市对应地区所有数据
                    City_AreaList.add(jsonBean.get(i).getCityList().get(c).getAreaList().get(d));
                    List_Name.add(jsonBean.get(i).getCityList().get(c).getAreaList().get(d).getName());
                }
                Province_CityList.add(City_AreaList);//添加该省所有地区数据
                Province_CityList_Name.add(List_Name);
            }
            options2Items.add(CityList);
            options2ItemsName.add(CityList_Name);
            /**
             * 添加城市数据
             */

            options3Items.add(Province_CityList);
            options3ItemsName.add(Province_CityList_Name);
            /**
             * 添加地区数据
             */

        }
        // Sent only after all six lists are filled; the handler then sets isLoaded on the main
        // thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    @OnClick({R.id.iv_back, R.id.tv_area, R.id.tv_dcsj, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_area:
                // Taps before the parse finishes do nothing.
                if (isLoaded) {
                    showPickerView();
                }
                break;

            case R.id.tv_search:
                // A new search restarts at page 1 so old results are replaced.
                pageIndex = 1;
                getCompanyList();


                break;
            case R.id.tv_dcsj:
                setDialog();
                break;
        }
    }

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getName();
                // These indices fit the object lists because they have the same shape as the name
                // lists the picker was given.
                city = options2Items.get(options1).get(options2).getName();
                area = options3Items.get(options1).get(options2).get(options3).getName();
                // The label shows the most specific level that isn't "不限". Example: province P
                // with city and area both "不限" shows "P"; all three "不限" shows "不限".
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
                // A new region restarts paging so the list is replaced.
                pageIndex = 1;
                getCompanyList();
            }
        })
                .setLineSpacingMultiplier(2f)
                .setContentTextSize(18)
                .build();
        // The three name lists must stay index-aligned, since the picker uses each selected
        // province and city index to choose the next level's list.
        pvOptions.setPicker(options1ItemsName, options2ItemsName, options3ItemsName);//三级选择器
        pvOptions.show();
    }

    /**
     * Null until a list request succeeds; setDialog puts it into its message.
     */
    private String count;
    private String name = "";

    //邮件接受地址；
    void setDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog_send_email);
        // Clearing this flag lets the soft keyboard open for the email field in the custom dialog
        // content.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tvName = window.findViewById(R.id.tv_name);
        final EditText etEmail = window.findViewById(R.id.et_email);
        // Prefills the address saved by the last export.
        etEmail.setText(PrefsUtil.getExportAdr(MyApp.getContext()));
        TextView tvQd = window.findViewById(R.id.tv_qd);

        tvName.setText(Html.fromHtml("<font color='#333333'>目前已为您找到</font>" +
                "<font color='#D9273D'>" + count + "</font>" +
                "<font color='#333333'>家公司，将发送到您的邮箱里，请注意查收</font>"));
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the trimmed address for the next prefill, then exports; the dialog is
                // passed in so a successful send can close it.
                PrefsUtil.setExportAdr(MyApp.getContext(),etEmail.getText().toString().trim());
                getExcel(etEmail.getText().toString(), dlg);
            }
        });
    }

    /**
     * Builds the membership dialog: a three-column grid over vipDateModels, a status line taken
     * from saved preferences, a close button, and a pay button.
     */
    void setVipDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog_vip);
        TextView tvStatus = (TextView) window.findViewById(R.id.tv_status);
        TextView tvYxq = (TextView) window.findViewById(R.id.tv_yxq);
        RecyclerView rvDate = (RecyclerView) window.findViewById(R.id.rv_date);
        TextView tvZhifu = (TextView) window.findViewById(R.id.tv_zhifu);
        ImageView ivClose = (ImageView) window.findViewById(R.id.iv_close);
        final VipAdapter vipAdapter = new VipAdapter(this, vipDateModels, R.layout.item_vip);
        rvDate.setLayoutManager(new GridLayoutManager(this, 3));
        rvDate.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The adapter keeps the selected index, which the pay button reads back.
                vipAdapter.setmSelPos(position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // A stored is_vip of "1" shows the renewal title and the saved expiry; any other value
        // shows the signup title and hides the expiry.
        if (PrefsUtil.getString(this, "is_vip").equals("1")){
            tvStatus.setText("续费会员");
            tvYxq.setText("有效期："+PrefsUtil.getString(this, "vip_date"));
            tvYxq.setVisibility(View.VISIBLE);
        }else {
            tvStatus.setText("开通会员");
            tvYxq.setVisibility(View.GONE);
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        tvZhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the empty list before indexing with the selected position.
                if (vipDateModels.size() != 0) {
                    Log.e("TAG", "onClick: " + vipDateModels.get(vipAdapter.getmSelPos()).getName());
                }
            }
        });


    }
}
