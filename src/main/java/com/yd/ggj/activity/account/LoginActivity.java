/*
 * Phone-and-password login screen. onViewClicked routes the back, register, login and
 * forgot-password taps. A login tap checks that both fields are non-empty, then calls
 * APIManager.login behind a loading dialog. On success the returned UserBean is saved through
 * PrefsUtil and the screen closes; on failure only the dialog is hidden.
 */
package com.yd.ggj.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.IntentUtil;
import com.yd.common.utils.MyToast;
import com.yd.common.utils.ToastUtil;
import com.yd.ggj.R;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.model.UserBean;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login_password;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        hideState(true, true);
    }

    @Override
    protected void initEvent() {
    }

    @OnClick({R.id.iv_back, R.id.tv_register, R.id.btn_login, R.id.tv_wjmm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register:
                // This screen closes after opening registration, so backing out of registration
                // does not return here.
                IntentUtil.get().goActivity(this, RegisterActivity.class);
                finish();
                break;
            case R.id.btn_login:
                isLogin();
                break;
            case R.id.tv_wjmm:
                 // This screen stays open under the reset screen, so returning from the reset
                 // screen lands back here.
                 IntentUtil.get().goActivity(this, ForgetPasswordActivity.class);
                break;
        }
    }

    public void isLogin() {
        // Only emptiness is checked here; unlike the reset screen, the phone format is not
        // validated before sending.
        if (etPhone.getText().toString().isEmpty()) {
            ToastUtil.ToastInfo(this, "请输入手机号码!");
        } else if (etPassword.getText().toString().isEmpty()) {
            ToastUtil.ToastInfo(this, "请输入密码!");
        } else {
            toLogin();
        }
    }

    private void toLogin() {
        showDialogLoading();
        new APIManager().login(this,
                etPhone.getText().toString().trim(),
                etPassword.getText().toString().trim(),
                new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object object) {
                        UserBean user = (UserBean) object;
                        hideProgressDialog();
                        MyToast.showToast(LoginActivity.this, "登录成功");
                        PrefsUtil.setUser(context, user);
                        finish();
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        hideProgressDialog();
                    }
                });
    }
}
