/*
 * Drives the login, register and forgot-password screens under Robolectric against the test
 * server, which AppTestSupport.startServer starts before each test. Each test builds an activity,
 * types into its fields and clicks its buttons through AppTestSupport helpers. It then waits on a
 * condition, because the answer from the server arrives asynchronously. Results are checked three
 * ways: what PrefsUtil stored, the text of the latest toast, and whether the activity finished or
 * a loading dialog is still showing. Each test that registers uses its own phone number, so no two
 * tests in the class register the same one.
 */
package com.yd.ggj;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.yd.common.PrefsUtil;
import com.yd.ggj.activity.account.ForgetPasswordActivity;
import com.yd.ggj.activity.account.LoginActivity;
import com.yd.ggj.activity.account.RegisterActivity;
import com.yd.ggj.activity.web.BannerWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.yd.ggj.AppTestSupport.click;
import static com.yd.ggj.AppTestSupport.fillRegisterForm;
import static com.yd.ggj.AppTestSupport.logIn;
import static com.yd.ggj.AppTestSupport.register;
import static com.yd.ggj.AppTestSupport.requestCode;
import static com.yd.ggj.AppTestSupport.smsCode;
import static com.yd.ggj.AppTestSupport.text;
import static com.yd.ggj.AppTestSupport.type;
import static com.yd.ggj.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, reset the password and the agreement page, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void logInSavesTheUser() throws Exception {
        // 13800000001 with 123456 is an account the server already accepts, so this login succeeds
        // and the activity finishes itself.
        LoginActivity login = logIn("13800000001", "123456");
        waitFor(login::isFinishing);
        // The id saved through PrefsUtil is the one the server assigns this account, "1".
        assertEquals("1", PrefsUtil.getUserId(login));
        assertEquals("13800000001", PrefsUtil.getString(login, "phone"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInWithAnEmptyFieldAsksForIt() {
        // Built directly rather than through the logIn helper, so the phone field stays empty and
        // the activity must refuse before sending any request.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("登录", text(login, R.id.tv_title));
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        assertEquals("请输入手机号码!", ShadowToast.getTextOfLatestToast());
        // No loading dialog is showing, which shows the empty-field check ran before any request
        // began.
        assertNoLoadingShown();
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordLeavesTheUserLoggedOut() throws Exception {
        LoginActivity login = logIn("13800000001", "wrong");
        // Waits on the toast text rather than on isFinishing, because a failed login leaves the
        // activity open.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", PrefsUtil.getUserId(login));
        assertNoLoadingShown();
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithTheCodeTheServerSent() throws Exception {
        RegisterActivity register = register("13900000001", "abc123");
        waitFor(register::isFinishing);
        assertEquals("13900000001", PrefsUtil.getString(register, "phone"));
        assertFalse(PrefsUtil.getUserId(register).isEmpty());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerWithAWrongCodeIsRefused() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        assertEquals("注册", text(register, R.id.tv_title));
        type(register, R.id.et_my_phone, "13900000002");
        requestCode(register, "13900000002");
        // Picks a code that differs from the one sent: "111111" if the real code is "000000",
        // otherwise "000000", so the typed code is wrong whatever the server sent.
        String wrong = smsCode("13900000002").equals("000000") ? "111111" : "000000";
        fillRegisterForm(register, wrong, "abc123");
        click(register, R.id.btn_register);
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", PrefsUtil.getUserId(register));
        assertNoLoadingShown();
        assertFalse(register.isFinishing());
    }

    @Test
    public void aRegisteredPhoneGetsNoCode() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.et_my_phone, "13800000001");
        TextView send = register.findViewById(R.id.sendCode);
        click(register, R.id.sendCode);
        // The button is enabled again once the refused request returns, so waiting on isEnabled
        // waits for the answer.
        waitFor(send::isEnabled);
        assertEquals("发送", send.getText().toString());
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // No code was recorded for the already registered phone, so smsCode returns null.
        assertEquals(null, smsCode("13800000001"));
    }

    @Test
    public void resetThePasswordThenLogInWithIt() throws Exception {
        waitFor(register("13900000003", "abc123")::isFinishing);
        // Logs out by clearing the stored user, so the reset runs with no one logged in; the fresh
        // LoginActivity only serves as the Context.
        PrefsUtil.removeUser(Robolectric.setupActivity(LoginActivity.class));

        ForgetPasswordActivity forget = Robolectric.setupActivity(ForgetPasswordActivity.class);
        assertEquals("找回密码", text(forget, R.id.tv_title));
        type(forget, R.id.et_my_phone, "13900000003");
        requestCode(forget, "13900000003");
        type(forget, R.id.et_verification_code, smsCode("13900000003"));
        type(forget, R.id.et_password, "new456");
        type(forget, R.id.et_re_password, "new456");
        click(forget, R.id.btn_register);
        waitFor(forget::isFinishing);
        assertEquals("13900000003", PrefsUtil.getString(forget, "phone"));

        // Clears the user again, so the final login proves the new password works rather than
        // relying on the session left by the reset.
        PrefsUtil.removeUser(forget);
        LoginActivity login = logIn("13900000003", "new456");
        waitFor(login::isFinishing);
        assertEquals("13900000003", PrefsUtil.getString(login, "phone"));
    }

    @Test
    public void aRefusedCodeRequestLeavesTheButtonReadyToRetry() throws Exception {
        ForgetPasswordActivity forget = Robolectric.setupActivity(ForgetPasswordActivity.class);
        type(forget, R.id.et_my_phone, "13911112222");
        TextView send = forget.findViewById(R.id.sendCode);
        click(forget, R.id.sendCode);
        waitFor(send::isEnabled);
        // Lets three seconds of main-looper time pass, then checks that the button is still
        // enabled with its label unchanged, so no countdown kept running after the refusal.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(send.isEnabled());
        assertEquals("发送", send.getText().toString());
    }

    @Test
    public void theAgreementLinkShowsTheAgreementPage() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        click(register, R.id.tv_xieyi);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(BannerWebViewActivity.class.getName(), next.getComponent().getClassName());

        BannerWebViewActivity page = Robolectric.buildActivity(BannerWebViewActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // Appends www/agreement.html directly to the api_host string, with no separator added
        // here.
        assertEquals(page.getString(R.string.api_host) + "www/agreement.html", shadowOf(web).getLastLoadedUrl());
    }

    private static void assertNoLoadingShown() {
        // Passes when no dialog was ever created or when the latest one is closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
