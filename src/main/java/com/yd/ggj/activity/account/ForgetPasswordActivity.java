/*
 * Password reset screen: the user requests an SMS code for a phone number, then submits the code
 * with a new password typed twice. onViewClicked routes the back, send-code and submit taps. Each
 * path validates the fields first, shows a toast for the first problem, and calls APIManager only
 * with valid input. A successful reset stores the returned UserBean through PrefsUtil and closes
 * the screen.
 */
package com.yd.ggj.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.PrefsUtil;
import com.yd.common.custom.ValidePhoneView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.MatchUtil;
import com.yd.common.utils.MyToast;
import com.yd.common.utils.ToastUtil;
import com.yd.ggj.R;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.model.UserBean;

import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {


    @BindView(R.id.et_my_phone)
    EditText etMyPhone;
    @BindView(R.id.sendCode)
    ValidePhoneView sendCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_re_password)
    EditText etRePassword;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forget_password;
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


    void sendCode() {
        String phone = etMyPhone.getText().toString();
        // An empty number and a number rejected by MatchUtil.isPhone each stop here with their own
        // toast. Only a number that passes triggers the request.
        if (phone.isEmpty()) {
            ToastUtil.ToastInfo(this, "请输入手机号码!");
        } else {
            if (!MatchUtil.isPhone(phone)) {
                ToastUtil.ToastInfo(this, "请输入正确的手机号码!");
            } else {
                sendVerificationCode();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_register, R.id.sendCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_register:
                isRegister();
                break;
            case R.id.sendCode:
                sendCode();
                break;
        }
    }

    private void sendVerificationCode() {
        // The button is disabled before the request, so it cannot be pressed again while the
        // request is pending. On success the timer takes over the button.
        sendCode.setEnabled(false);
        sendCode.setText("发送中...");

        new APIManager().getVericode(this,
                etMyPhone.getText().toString().trim(),
                "1",
                new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object object) {
                        sendCode.startTimer();
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        // Restores the original label and re-enables the button so a failed send
                        // can be retried.
                        sendCode.setText("发送");
                        sendCode.setEnabled(true);
                    }
                });
    }

    /**
     * The checks run in a fixed order and stop at the first failure: phone empty, phone format,
     * code, password, repeated password, then whether the two passwords match.
     */
    private void isRegister() {
        String phone = etMyPhone.getText().toString();
        if (phone.isEmpty()) {
            ToastUtil.ToastInfo(this, "请输入手机号码!");
        } else if (!MatchUtil.isPhone(phone)) {
            ToastUtil.ToastInfo(this, "请输入正确的手机号码!");
        } else if (etVerificationCode.getText().toString().isEmpty()) {
            ToastUtil.ToastInfo(this, "请输入验证码!");
        } else if (etPassword.getText().toString().isEmpty()) {
            ToastUtil.ToastInfo(this, "请输入密码!");
        } else if (etRePassword.getText().toString().isEmpty()) {
            ToastUtil.ToastInfo(this, "请再次输入密码!");
        } else if (!etPassword.getText().toString().equals(etRePassword.getText().toString())) {
            ToastUtil.ToastInfo(this, "两次密码输入不一致!");
        } else {
            toRegister();
        }
    }

    private void toRegister() {
        // Both callbacks hide the loading dialog, so it closes whether the request succeeds or
        // fails.
        showDialogLoading();
        new APIManager().forgetPassword(this,
                etMyPhone.getText().toString().trim(),
                etPassword.getText().toString().trim(),
                etVerificationCode.getText().toString().trim(),
                etRePassword.getText().toString().trim(),
                new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object object) {
                        // The success object is cast to UserBean and saved through PrefsUtil
                        // before the screen closes.
                        UserBean user = (UserBean) object;
                        hideProgressDialog();
                        MyToast.showToast(ForgetPasswordActivity.this, "找回密码成功");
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
