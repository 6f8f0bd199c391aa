/*
 * Screen for entering or editing a purchase request. The form holds a contact, a phone number, a
 * province-city-area choice, a street address and a needs text, and it is submitted through
 * APIManager.sendPurchase. When the screen is started with a PurchaseModel extra through
 * newInstance, initView fills the form from it and keeps its id for the submit call. initView also
 * posts MSG_LOAD_DATA to mHandler, which starts a background thread that parses the bundled
 * province.json into parallel lists and then posts MSG_LOAD_SUCCESS back. Only after that does a
 * tap on tvSgdq open the three-level picker, and the picker's selection becomes the province, city
 * and area that are submitted.
 */
package com.yd.ggj.activity.send;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.yd.common.utils.ToastUtil;
import com.yd.ggj.R;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.model.AddressBean;
import com.yd.ggj.model.PurchaseModel;

import java.util.ArrayList;
import java.util.List;

public class SendNeedActivity extends BaseActivity {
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
    @BindView(R.id.et_yq)
    EditText etYq;

    /**
     * Region parts sent on submit. They are copied from the passed model in edit mode or set by
     * the picker, and they stay null when neither has happened.
     */
    private String province;
    private String city;
    private String area;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    private Thread thread;
    /**
     * Per-province structures filled by initJsonData. Index i in options1Items, options2Items and
     * options3Items refers to the same province, and index c inside options2Items.get(i) matches
     * index c inside options3Items.get(i). The picker listener reads beans back at the positions
     * chosen in the name lists, so all of these lists must stay aligned.
     */
    private List<AddressBean> options1Items = new ArrayList<>();
    private List<ArrayList<AddressBean.CityListBean>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<AddressBean.CityListBean.AreaListBean>>> options3Items = new ArrayList<>();

    /**
     * Name-only copies in the same nested shape as the bean lists, which is the form setPicker
     * takes.
     */
    private List<String> options1ItemsName = new ArrayList<>();
    private List<List<String>> options2ItemsName = new ArrayList<>();
    private List<List<List<String>>> options3ItemsName = new ArrayList<>();
    /**
     * Written only in the MSG_LOAD_SUCCESS case on the handler's thread. It gates the region
     * picker so the picker never opens on half-filled lists.
     */
    private boolean isLoaded = false;
    private PurchaseModel purchaseModel;
    /**
     * Keeps its initial value for a new request. In edit mode it becomes the model's id as text,
     * and it is passed through to sendPurchase.
     */
    private String id="";
    @Override
    protected int getContentLayout() {
        return R.layout.activity_send_need;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        purchaseModel = getIntent().getParcelableExtra("purchaseModel");
        if(purchaseModel!=null){
            etLxr.setText(purchaseModel.getName());
            etLxdh.setText(purchaseModel.getPhone());
            // The parts are joined with no separator, which is the same format the picker listener
            // writes.
            tvSgdq.setText(purchaseModel.getProvince()+purchaseModel.getCity()+purchaseModel.getArea());
            etXxdz.setText(purchaseModel.getAddress());
            etYq.setText(purchaseModel.getNeeds());

            province = purchaseModel.getProvince();
            city=purchaseModel.getCity();
            area=purchaseModel.getArea();

            id= purchaseModel.getId()+"";
        }

        // Starts the region data load. The parse runs off the main thread, so the form can be used
        // while it finishes.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        tvTitle.setText("需求");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Created with the no-argument constructor in a field initializer, so it binds to the looper
     * of the thread that constructs the activity, which is the main thread. A message sent from
     * the parse thread is therefore handled on the main thread.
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
     * then walks province, city and area to append the nested bean lists and matching name lists.
     * For example, a province with 2 cities of 3 and 4 areas adds one name to options1ItemsName, a
     * 2-name list to options2ItemsName, and a list holding a 3-name and a 4-name list to
     * options3ItemsName.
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

            // Each name is appended in the same loop pass as its bean, which keeps the name lists
            // index-aligned with the bean lists.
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

        // Posted only after every province has been appended, so isLoaded never turns true on
        // partial data.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Builds the picker over the three name lists. Its listener maps the chosen positions back to
     * beans through the parallel lists, then overwrites province, city and area and shows them
     * joined.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getName();
                // options1 first selects the province's sublist, and only then do options2 and
                // options3 index into it. This is why both nested lists are kept per province.
                city = options2Items.get(options1).get(options2).getName();
                area = options3Items.get(options1).get(options2).get(options3).getName();
                tvSgdq.setText(province+city+area);
            }
        })
                .setContentTextSize(14)
                .build();
        pvOptions.setPicker(options1ItemsName, options2ItemsName, options3ItemsName);
        pvOptions.show();
    }
    /**
     * Shows the loading overlay, then sends the current field texts with the region parts and the
     * id. On success it toasts, hides the overlay and closes the screen. On failure it only hides
     * the overlay, so the entered data stays for another try.
     */
    void sendPurchase(){
        showBlackLoading();
        APIManager.getInstance().sendPurchase(this, id, etLxr.getText().toString(), etLxdh.getText().toString(),
                etYq.getText().toString(), province, city, area, etXxdz.getText().toString(),
                new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object object) {
                        hideProgressDialog();
                        ToastUtil.ToastInfo(SendNeedActivity.this,"发布成功,请等待审核");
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
    public static void newInstance(Activity activity,PurchaseModel purchaseModel) {
        Intent intent = new Intent(activity, SendNeedActivity.class);
        intent.putExtra("purchaseModel",purchaseModel);
        activity.startActivity(intent);
    }


    @OnClick({R.id.iv_back, R.id.tv_sgdq, R.id.tv_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sgdq:
                // Taps made before the background parse has finished are ignored.
                if (isLoaded) {
                    showPickerView();
                }
                break;
            case R.id.tv_tj:
                sendPurchase();
                break;
        }
    }
}
