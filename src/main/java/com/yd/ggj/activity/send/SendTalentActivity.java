/*
 * Screen for entering or editing a request to find workers, submitted through
 * APIManager.addPersonnel. The form holds a contact, a phone number, a province-city-area choice,
 * an address, the work, a start date, a head count, days, a budget and requirements. Passing a
 * PurchaseModel through newInstance pre-fills every field and keeps the model's id and date.
 * initView posts MSG_LOAD_DATA so mHandler starts a single background parse of province.json into
 * index-aligned lists, and MSG_LOAD_SUCCESS then enables the three-level region picker. The start
 * date comes from a DatePickerDialog and is kept as zero-padded text in staTime, which is passed
 * to the submit call.
 */
package com.yd.ggj.activity.send;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.GetJsonDataUtil;
import com.yd.common.utils.MyToast;
import com.yd.ggj.R;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.model.AddressBean;
import com.yd.ggj.model.PurchaseModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SendTalentActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_lxr)
    EditText etLxr;
    @BindView(R.id.et_lxdh)
    EditText etLxdh;
    @BindView(R.id.tv_sgdq)
    TextView tvSgdq;
    @BindView(R.id.et_xxdz)
    EditText etXxdz;
    @BindView(R.id.et_gz)
    EditText etGz;
    @BindView(R.id.tv_kgsj)
    TextView tvKgsj;
    @BindView(R.id.et_rs)
    EditText etRs;
    @BindView(R.id.et_ts)
    EditText etTs;
    @BindView(R.id.et_ysjg)
    EditText etYsjg;
    @BindView(R.id.et_yq)
    EditText etYq;

    /**
     * Region parts sent on submit. They are copied from the model in edit mode or set by the
     * picker, and they stay null when neither has happened.
     */
    private String province;
    private String city;
    private String area;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    private Thread thread;
    /**
     * Index i in every options list refers to the same province, and index c within a province's
     * sublists refers to the same city. The picker listener depends on this alignment to turn
     * positions back into beans.
     */
    private List<AddressBean> options1Items = new ArrayList<>();
    private List<ArrayList<AddressBean.CityListBean>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<AddressBean.CityListBean.AreaListBean>>> options3Items = new ArrayList<>();

    /**
     * Name-only mirrors of the bean lists in the same nested shape, which is the form setPicker
     * takes.
     */
    private List<String> options1ItemsName = new ArrayList<>();
    private List<List<String>> options2ItemsName = new ArrayList<>();
    private List<List<List<String>>> options3ItemsName = new ArrayList<>();
    /**
     * Set only by the MSG_LOAD_SUCCESS case on the main thread. Until then, taps on the region
     * field do nothing.
     */
    private boolean isLoaded = false;
    private PurchaseModel purchaseModel;
    /**
     * Keeps its initial value for a new request. In edit mode it becomes the model's id as text,
     * and it is passed through to addPersonnel.
     */
    private String id = "";
    /**
     * Start date text in year-MM-dd form. It comes from the model in edit mode or from selStaDate,
     * and it is null until one of those sets it.
     */
    private String staTime;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_send_talent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        purchaseModel = getIntent().getParcelableExtra("purchaseModel");
        if (purchaseModel != null) {
            etLxr.setText(purchaseModel.getName());
            etLxdh.setText(purchaseModel.getPhone());
            // The parts are joined with no separator, which matches what the picker listener
            // writes.
            tvSgdq.setText(purchaseModel.getProvince() + purchaseModel.getCity() + purchaseModel.getArea());
            etXxdz.setText(purchaseModel.getAddress());
            etYq.setText(purchaseModel.getNeeds());

            etGz.setText(purchaseModel.getWork());
            tvKgsj.setText(purchaseModel.getDate());
            etRs.setText(purchaseModel.getNumber() + "");
            etTs.setText(purchaseModel.getDays() + "");
            etYsjg.setText(purchaseModel.getBudget());

            province = purchaseModel.getProvince();
            city = purchaseModel.getCity();
            area = purchaseModel.getArea();

            id = purchaseModel.getId() + "";
            staTime = purchaseModel.getDate();
        }

        // Starts the region data load. The parse runs off the main thread while the form is
        // already usable.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        tvTitle.setText("找人");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Opens a date dialog preset to today. Calendar.MONTH is zero-based, so the +1 value is used
     * only for setTitle, while the dialog receives the raw zero-based month. The chosen date is
     * stored in staTime and shown in tvKgsj.
     */
    void selStaDate() {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int mouth = calendar.get(Calendar.MONTH) + 1;
        int day_n = calendar.get(Calendar.DAY_OF_MONTH);
        setTitle(year + "-" + mouth + "-" + day_n);
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.ThemeDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                String mm;
                // The dialog's month is zero-based, so values below 9 become one-digit months
                // after the +1 and get a leading zero. For example, month 2 becomes 03, while
                // month 10 becomes 11.
                if(month<9)
                    mm="0"+(month+1);
                else
                    mm=""+(month+1);
                String dd;
                // The day is one-based and is padded when below 10. For example, 5 becomes 05,
                // while 12 stays 12.
                if(day<10)
                    dd="0"+day;
                else
                    dd=day+"";
                staTime = year + "-" + mm + "-" + dd;
                tvKgsj.setText(staTime);
            }
        }, year, calendar.get(Calendar.MONTH), day_n);
        dialog.show();

    }

    /**
     * Bound to the main looper because it is created in a field initializer, so a message posted
     * from the parse thread is handled on the main thread. The thread null check stops a repeated
     * MSG_LOAD_DATA from starting a second parse.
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
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
            }
        }
    };

    /**
     * Runs on the worker thread. It parses the asset JSON with fastjson into AddressBean objects,
     * then walks province, city and area, appending beans and names in the same pass. For example,
     * a province with 2 cities of 3 and 4 areas adds one name at level one, a 2-name list at level
     * two, and lists of 3 and 4 names at level three.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        List<AddressBean> jsonBean = JSONObject.parseArray(JsonData.toString(), AddressBean.class);

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<AddressBean.CityListBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AddressBean.CityListBean.AreaListBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            ArrayList<String> CityName = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<List<String>> Province_AreaName = new ArrayList<>();//该省的所有地区列表（第三极）

            options1ItemsName.add(jsonBean.get(i).getName());

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                ArrayList<AddressBean.CityListBean.AreaListBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                ArrayList<String> City_AreaName = new ArrayList<>();//该城市的所有地区名称

                CityList.add(jsonBean.get(i).getCityList().get(c));//添加城市
                CityName.add(jsonBean.get(i).getCityList().get(c).getName());//添加城市

                for (int a = 0; a < jsonBean.get(i).getCityList().get(c).getAreaList().size(); a++) {//遍历该城市的所有地区
                    City_AreaList.add(jsonBean.get(i).getCityList().get(c).getAreaList().get(a));//添加该城市所有地区数据
                    City_AreaName.add(jsonBean.get(i).getCityList().get(c).getAreaList().get(a).getName());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                Province_AreaName.add(City_AreaName);
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            options2ItemsName.add(CityName);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
            options3ItemsName.add(Province_AreaName);
        }

        // Posted only after every province has been appended, so the picker never sees partial
        // data.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Shows the three-level picker over the name lists. On selection it maps the positions back
     * through the parallel bean lists, overwrites province, city and area, and shows them joined.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getName();
                // options1 picks the province's sublist first, and then options2 and options3
                // index inside it.
                city = options2Items.get(options1).get(options2).getName();
                area = options3Items.get(options1).get(options2).get(options3).getName();
                tvSgdq.setText(province + city + area);
            }
        })
                .setContentTextSize(14)
                .build();
        pvOptions.setPicker(options1ItemsName, options2ItemsName, options3ItemsName);
        pvOptions.show();
    }

    /**
     * Shows the loading overlay, then sends every field's text, staTime, the region parts and the
     * id. On success it toasts, hides the overlay and closes the screen. On failure it only hides
     * the overlay, so the entries remain for another try.
     */
    void addPersonnel() {
        showBlackLoading();
        APIManager.getInstance().addPersonnel(this, id, etLxr.getText().toString(),
                etLxdh.getText().toString(), etGz.getText().toString(), staTime, province, city, area
                , etXxdz.getText().toString(), etRs.getText().toString(), etTs.getText().toString()
                , etYsjg.getText().toString(), etYq.getText().toString(), new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object object) {
                        MyToast.showToast(context, "发布成功，请等待审核");
                        hideProgressDialog();
                        finish();
                    }

                    @Override
                    public void Failure(Context context, org.json.JSONObject jsonObj) {
                        hideProgressDialog();
                    }


                });
    }

    /**
     * Launch helper. A null model leaves the form empty, while an existing model opens the screen
     * in edit mode.
     */
    public static void newInstance(Activity activity, PurchaseModel purchaseModel) {
        Intent intent = new Intent(activity, SendTalentActivity.class);
        intent.putExtra("purchaseModel", purchaseModel);
        activity.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.tv_kgsj, R.id.tv_sgdq, R.id.tv_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_kgsj:
                selStaDate();
                break;
            case R.id.tv_sgdq:
                // Taps made before the region data has finished loading are ignored.
                if (isLoaded) {
                    showPickerView();
                }
                break;
            case R.id.tv_tj:
                addPersonnel();
                break;
        }
    }
}
