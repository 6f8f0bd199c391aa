/*
 * Shows one company's registered details, fetched by the id passed in the launching intent, and
 * lets the user pick one of its published numbers to call. initView reads the id and starts the
 * request; the success callback stores the model and setData fills the text views, builds the
 * space-joined number string and refills the phones list that backs the spinner adapter. Tapping
 * the contact view opens a dialog whose spinner writes the chosen number into phone. Confirming
 * either dials it or, on API 23 and up without CALL_PHONE, asks for the permission and dials later
 * from onRequestPermissionsResult using that same stored number.
 */
package com.yd.ggj.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.custom.CircleImageView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.MyToast;
import com.yd.common.utils.ToastUtil;
import com.yd.ggj.R;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.model.CompanyDetailModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述: 企业详情页
 */
public class CompanyDetailActivity extends BaseActivity {
    /**
     * Request code matched in doNext, so only the answer to the CALL_PHONE request made here leads
     * to a call.
     */
    private static final int CALL_CODE = 1;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gsmc)
    TextView tvGsmc;
    @BindView(R.id.tv_fddbr)
    TextView tvFddbr;
    @BindView(R.id.tv_zczj)
    TextView tvZczj;
    @BindView(R.id.tv_clrq)
    TextView tvClrq;
    @BindView(R.id.tv_xydm)
    TextView tvXydm;
    @BindView(R.id.tv_lxdh)
    TextView tvLxdh;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.tv_yx)
    TextView tvYx;
    @BindView(R.id.tv_jyfw)
    TextView tvJyfw;
    @BindView(R.id.tv_lxkf)
    TextView tvLxkf;

    /**
     * Company id read from the intent extra "id" that newInstance sets, and sent unchanged to
     * getCompanyDetail.
     */
    private String id;
    private CompanyDetailModel companyDetailModel;
    /**
     * Number picked in the dialog spinner. It stays "" until a selection is reported, which the
     * confirm button treats as nothing chosen, and it is read again after the permission answer.
     */
    String phone="";
    /**
     * Backing list of arrayAdapter. setData refills it in place so the adapter sees the new
     * numbers.
     */
    List<String> phones=new ArrayList<>();
    /**
     * All published numbers, each followed by a space: ["123","456"] gives "123 456 ". It is used
     * both for display and, trimmed, to decide whether calling is offered.
     */
    String showPhone="";
    private ArrayAdapter arrayAdapter;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_company_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        id=getIntent().getStringExtra("id");

        tvTitle.setText("公司简介");
        getCompanyDetail();
        arrayAdapter=new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, phones);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Shows the loading overlay, then asks APIManager for the company by id. Both outcomes hide
     * the overlay, and only a success with a model fills the page.
     */
    void getCompanyDetail(){
        showBlackLoading();
        APIManager.getInstance().getCompanyDetail(this, id, new APIManager.APIManagerInterface.common_object<CompanyDetailModel>() {
            @Override
            public void Success(Context context, CompanyDetailModel model) {
                hideProgressDialog();
                companyDetailModel=model;
                // A null model leaves every field at its layout default; a late answer, once the
                // views are unbound, touches none.
                if (companyDetailModel!=null && tvName!=null){
                    setData();
                }
            }

            @Override
            public void Failure(Context context, JSONObject json) {
                hideProgressDialog();
            }
        });
    }
    /**
     * Copies each model field behind its label into its text view, then builds the phone line and
     * reloads the spinner data. It needs companyDetailModel set and the views bound, which the
     * caller checks.
     */
    void setData(){
        tvName.setText(companyDetailModel.getName());
        tvGsmc.setText("公司名称："+companyDetailModel.getName());
        tvFddbr.setText("法定代表人："+companyDetailModel.getLegal_person());
        tvZczj.setText("注册资金："+companyDetailModel.getCapital());
        tvClrq.setText("成立日期："+companyDetailModel.getFound_date());
        tvXydm.setText("统一社会信用代码："+companyDetailModel.getCredit_code());
        tvDz.setText("企业公示的地址："+companyDetailModel.getAddress());
        tvYx.setText("企业公示的邮箱："+companyDetailModel.getMail());
        tvJyfw.setText("经营范围："+companyDetailModel.getBusiness_scope());
        // Appends each number to showPhone. An empty list leaves it as it is, so the label shows
        // with no number after it.
        if (companyDetailModel.getContact_number().size()!=0){
            for (String s:companyDetailModel.getContact_number()) {
                showPhone+=s+" ";
            }
        }
        tvLxdh.setText("企业公示的联系电话："+showPhone);
        ImageUtils.setImageUrlDefaultPlaceholder(this,ivLogo,companyDetailModel.getLogo());
        // Clear then addAll keeps the same list object the adapter was built on, and
        // notifyDataSetChanged lets any spinner using that adapter redraw.
        phones.clear();
        phones.addAll(companyDetailModel.getContact_number());
        arrayAdapter.notifyDataSetChanged();
    }
    /**
     * Builds the call dialog. It is shown first and its window content is then replaced by the
     * custom layout, so the dialog's views are looked up in that window rather than in the
     * activity.
     */
    void setDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);//反圆角
        window.setContentView(R.layout.dialog_phone);
        //initDialogView
        TextView tvDialogTitle =  window.findViewById(R.id.tv_title);
        Button tvCancel = window.findViewById(R.id.btn_cancel);
        Button tvOk = window.findViewById(R.id.btn_ok);
        // Its adapter is the shared arrayAdapter, so it lists the numbers that setData put into
        // phones.
        Spinner spin =  window.findViewById(R.id.textView55);
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i is a position in phones, the list the adapter shows, so the lookup
                // matches the visible row.
                phone=phones.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spin.setAdapter(arrayAdapter);
        tvDialogTitle.setText("拨打电话");
        tvDialogTitle.setVisibility(View.VISIBLE);
        tvCancel.setText("取消");
        tvOk.setText("确定");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//确定
                // With no number chosen, the dialog stays open and a toast asks for one.
                if (!phone.equals("")){
                    alertDialog.dismiss();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(CompanyDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // The call then waits for onRequestPermissionsResult. Meanwhile phone
                            // keeps the chosen number until that answer arrives.
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CALL_CODE);
                            shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE);
                        } else {
                            callPhone(phone);
                        }
                    } else {
                        callPhone(phone);
                    }
                }else {
                    MyToast.showToast(CompanyDetailActivity.this,"请选择要拨打的手机号码");
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode,grantResults);
    }
    /**
     * Dials only when the answer is for CALL_CODE and its first result is granted. An empty result
     * array counts as a refusal and shows the toast.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == CALL_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone(phone);
            } else {
                ToastUtil.ToastInfo(this,"请同意获取通话权限");
            }
        }
    }


    /**
     * Starts this screen with the company id under the "id" extra that initView reads.
     */
    public static void newInstance(Activity activity,String id){
        Intent i=new Intent(activity,CompanyDetailActivity.class);
        i.putExtra("id",id);
        activity.startActivity(i);

    }

    @OnClick({R.id.iv_back, R.id.tv_lxkf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_lxkf:
                // showPhone only gains content from published numbers, each followed by a space. A
                // blank trimmed string therefore means there are none, and the dialog would have
                // nothing to list.
                if (!showPhone.trim().equals("")){//选择电话
                    setDialog();
                }else {
                    MyToast.showToast(this,"该企业暂无公示的联系电话");
                }
                break;
        }
    }
}
