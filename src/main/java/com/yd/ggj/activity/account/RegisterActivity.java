/*
 * Runs the sign-up screen. A phone number is checked before a verification code is requested, and
 * the full form is checked before the register call. A successful registration stores the returned
 * user and closes the screen. The views are injected through annotations, and one click handler
 * routes every tappable view. Each check shows a toast and stops at the first failure. The network
 * calls report back through Success/Failure callbacks, and these restore the button or dialog
 * state.
 */
package com.yd.ggj.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.PrefsUtil;
import com.yd.common.custom.ValidePhoneView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.IntentUtil;
import com.yd.common.utils.MatchUtil;
import com.yd.common.utils.MyToast;
import com.yd.common.utils.ToastUtil;
import com.yd.ggj.R;
import com.yd.ggj.activity.web.BannerWebViewActivity;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.model.UserBean;

import org.json.JSONObject;

/**
 * Fields are filled by the matching RegisterActivity_ViewBinding. They are only valid between bind
 * and unbind.
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_my_phone)
    EditText                   etMyPhone;
    @BindView(R.id.sendCode)
    ValidePhoneView            sendCode;
    @BindView(R.id.et_verification_code)
    EditText                   etVerificationCode;
    @BindView(R.id.et_password)
    EditText                   etPassword;
    @BindView(R.id.et_re_password)
    EditText                   etRePassword;
    @BindView(R.id.cb_xieyi)
    CheckBox cbXieyi;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        hideState(true, true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }


    /**
     * The ids listed here must match the views that the binding class attaches listeners to. The
     * switch picks the action from the tapped view's id.
     */
    @OnClick({R.id.iv_back, R.id.sendCode, R.id.btn_register, R.id.tv_xieyi, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sendCode:
                sendCode();
                break;
            case R.id.btn_register://注册
                isRegister();
                break;
            case R.id.tv_xieyi://注册协议
                startActivity(new Intent(this, BannerWebViewActivity.class));
                break;
            case R.id.tv_login://登录
                // The login screen is opened first and then this one finishes, so the register
                // screen does not stay under it on the back stack.
                IntentUtil.get().goActivity(RegisterActivity.this, LoginActivity.class);
                finish();
                break;
        }
    }

    /**
     * The phone number is checked without trimming, but the request sends the trimmed value. So
     * text with surrounding spaces is judged by MatchUtil.isPhone as typed.
     */
    void sendCode() {
        String phone = etMyPhone.getText().toString();
        if (phone.isEmpty()) {
            ToastUtil.ToastInfo(this, "请输入手机号码!");
            return;
        }
        if (!MatchUtil.isPhone(phone)) {
            ToastUtil.ToastInfo(this, "请输入正确的手机号码!");
            return;
        }
        sendVerificationCode();//发送验证码
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // The button is disabled and relabelled before the request so repeated taps cannot send a
        // second code while one is in flight. Failure restores the label and enabled state so the
        // user can retry. Success hands over to the view's startTimer.
        sendCode.setEnabled(false);
        sendCode.setText("发送中...");
        APIManager apiManager = new APIManager();
        apiManager.getVericode(this, etMyPhone.getText().toString().trim(), "0", new APIManager.APIManagerInterface.common_object() {

            @Override
            public void Success(Context context, Object object) {
                sendCode.startTimer();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                sendCode.setText("发送");
                sendCode.setEnabled(true);
            }
        });
    }

    /**
     * 注册
     */
    private void isRegister() {
        // The checks run in a fixed order: phone empty, phone format, code, password, repeat
        // password, equality, agreement box. For example, passwords "abc1" and "abc2" pass every
        // emptiness check and stop at the mismatch toast.
        String phone = etMyPhone.getText().toString();
        if (phone.isEmpty()) {
            ToastUtil.ToastInfo(this, "请输入手机号码!");
            return;
        }
        if (!MatchUtil.isPhone(phone)) {
            ToastUtil.ToastInfo(this, "请输入正确的手机号码!");
            return;
        }

        if (etVerificationCode.getText().toString().isEmpty()) {
            ToastUtil.ToastInfo(this, "请输入验证码!");
            return;
        } else if (etPassword.getText().toString().isEmpty()) {
            ToastUtil.ToastInfo(this, "请输入密码!");
            return;
        } else if (etRePassword.getText().toString().isEmpty()) {
            ToastUtil.ToastInfo(this, "请再次输入密码!");
            return;
        } else if (!etPassword.getText().toString().equals(etRePassword.getText().toString())) {
            ToastUtil.ToastInfo(this, "两次密码输入不一致!");
            return;
        } else if (!cbXieyi.isChecked()) {
            ToastUtil.ToastInfo(this, "请阅读并同意用户协议!");
            return;
        }
        //开始注册
        toRegister();
    }

    private void toRegister() {
        // Both callbacks below hide this loading dialog, so the screen is never left blocked
        // whichever way the call ends.
        showDialogLoading();
        new APIManager().register(this, etMyPhone.getText().toString().trim(), etPassword.getText().toString().trim(), etVerificationCode.getText().toString().trim(),
                new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object o) {
                        // The cast relies on register delivering a UserBean on success. The user
                        // is saved through PrefsUtil before the screen finishes.
                        UserBean userBean = (UserBean) o;
                        hideProgressDialog();
                        MyToast.showToast(RegisterActivity.this, "注册成功");
                        PrefsUtil.setUser(context, userBean);
                        RegisterActivity.this.finish();
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        // Failure only hides the dialog. Nothing here shows a message, and the
                        // form keeps its contents for another attempt.
                        hideProgressDialog();
                    }
                });
    }
}
