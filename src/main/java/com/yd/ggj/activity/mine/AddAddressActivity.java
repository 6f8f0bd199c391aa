/*
 * Fills an address form and posts it through APIManager.editAddress. initView chooses between
 * adding and changing from the extras; when changing, it fills the inputs and the province, city
 * and district fields. The region picker overwrites those three fields, and save sends them with
 * the trimmed texts and the id. On success the screen sets result 10 and finishes, and on failure
 * it stays open.
 */
package com.yd.ggj.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.GetJsonDataUtil;
import com.yd.ggj.R;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.model.AddressBean;
import com.yd.ggj.model.AddressModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Form for a new shipping address, or for changing one: name, phone, region (the three-level
 * picker over province.json), detail and the default box. Saving answers result 10, on which the
 * address list reloads.
 */
public class AddAddressActivity extends BaseActivity {

    private EditText etName;
    private EditText etPhone;
    private EditText etDetail;
    private TextView tvRegion;
    private CheckBox cbDefault;
    /** "0" for a new address, else the id of the one being changed. */
    private String id;
    /**
     * Held apart from tvRegion, which shows only their concatenation; in a new form they stay null
     * until a region is picked.
     */
    private String province;
    private String city;
    private String district;

    /**
     * Starts the form for result 10: a null model or the id "0" adds an address, otherwise it
     * changes the address with that id, filled in from the model.
     */
    public static void newInstance(Activity activity, AddressModel addressModel, String id) {
        // AddressModel goes in as a Parcelable and is read back with getParcelableExtra.
        Intent intent = new Intent(activity, AddAddressActivity.class);
        intent.putExtra("addressModel", addressModel);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 10);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etDetail = findViewById(R.id.et_detail);
        tvRegion = findViewById(R.id.tv_region);
        cbDefault = findViewById(R.id.cb_default);
        AddressModel address = getIntent().getParcelableExtra("addressModel");
        id = getIntent().getStringExtra("id");
        // Changing needs both a model and an id other than "0"; a null id also falls back to
        // adding, with id set to "0".
        if (address == null || id == null || id.equals("0")) {
            id = "0";
            ((TextView) findViewById(R.id.tv_title)).setText("新增收货地址");
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText("编辑收货地址");
        etName.setText(address.getReal_name());
        etPhone.setText(address.getPhone());
        province = address.getProvince();
        city = address.getCity();
        district = address.getDistrict();
        tvRegion.setText(province + city + district);
        etDetail.setText(address.getDetail());
        // Only an is_default of 1 checks the box.
        cbDefault.setChecked(address.getIs_default() == 1);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
        finishOnBack();
        tvRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegionPicker();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void showRegionPicker() {
        // Reparsed from the asset each time the picker opens.
        List<AddressBean> regions = JSON.parseArray(new GetJsonDataUtil().getJson(this, "province.json"), AddressBean.class);
        final List<String> provinces = new ArrayList<>();
        final List<List<String>> cities = new ArrayList<>();
        final List<List<List<String>>> districts = new ArrayList<>();
        // Builds three lists that share indices: cities.get(p) holds the cities of
        // provinces.get(p), and districts.get(p).get(c) holds the districts of that city.
        for (AddressBean p : regions) {
            provinces.add(p.getName());
            List<String> cityNames = new ArrayList<>();
            List<List<String>> districtNames = new ArrayList<>();
            for (AddressBean.CityListBean c : p.getCityList()) {
                cityNames.add(c.getName());
                List<String> areaNames = new ArrayList<>();
                for (AddressBean.CityListBean.AreaListBean a : c.getAreaList()) {
                    areaNames.add(a.getName());
                }
                districtNames.add(areaNames);
            }
            cities.add(cityNames);
            districts.add(districtNames);
        }
        // The picker reports indices, so options 2, 0 and 3 pick the third province, its first
        // city and that city's fourth district.
        OptionsPickerView picker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            province = provinces.get(options1);
            city = cities.get(options1).get(options2);
            district = districts.get(options1).get(options2).get(options3);
            tvRegion.setText(province + city + district);
        }).setContentTextSize(14).build();
        // Giving three levels makes the second and third wheels follow the chosen province and
        // city.
        picker.setPicker(provinces, cities, districts);
        picker.show();
    }

    private void save() {
        // The dialog is hidden in both callbacks, since APIManager gives each request exactly one
        // of them.
        showBlackLoading();
        APIManager.getInstance().editAddress(this, id, etName.getText().toString().trim(),
                etPhone.getText().toString().trim(), province, city, district, etDetail.getText().toString().trim(),
                cbDefault.isChecked() ? "1" : "0", new APIManager.APIManagerInterface.common_object<Object>() {
                    @Override
                    public void Success(Context context, Object data) {
                        hideProgressDialog();
                        // No data is returned; the caller reloads its list on result 10.
                        setResult(10);
                        finish();
                    }

                    @Override
                    public void Failure(Context context, JSONObject json) {
                        // Leaves the form and its input as they are for another try.
                        hideProgressDialog();
                    }
                });
    }
}
