/*
 * Robolectric test of the screen WeChat starts with a payment result. It checks the screen is
 * exported, sends three results through the WeChat SDK's MMessageActV2 channel, and opens the
 * started screen each time. Each result must finish the screen, show its toast and post a
 * PayStateBean, which a registered listener records. Listener registration is undone in a finally
 * block so later tests do not receive these events.
 */
package com.yd.ggj;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yd.ggj.bean.PayStateBean;
import com.yd.ggj.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pay result: WeChat answers a payment by starting WXPayEntryActivity; each kind of
 * answer goes out as its PayStateBean.
 */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    /** Collects the pay states posted on the event bus. */
    public static class Listener {
        /**
         * Pay states in the order they were posted; read only after all three answers.
         */
        final List<Integer> states = new ArrayList<>();

        @Subscribe
        public void onPayState(PayStateBean state) {
            states.add(state.getPayState());
        }
    }

    @Test
    public void eachWeChatAnswerPostsItsPayState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // WeChat, another app, can start it only when it is exported.
        assertTrue(app.getPackageManager().getActivityInfo(new ComponentName(app, WXPayEntryActivity.class), 0).exported);
        Listener listener = new Listener();
        // The listener must be registered before the first answer so each of the three posts is
        // recorded.
        EventBus.getDefault().register(listener);
        try {
            assertTrue(answer(BaseResp.ErrCode.ERR_OK).isFinishing());
            assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
            assertTrue(answer(BaseResp.ErrCode.ERR_COMM).isFinishing());
            assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
            assertTrue(answer(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
            assertEquals("取消支付!", ShadowToast.getTextOfLatestToast());
            // Success, failure and cancel map to pay states 1, 2 and 3, in the order sent.
            assertEquals(Arrays.asList(1, 2, 3), listener.states);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    /** Sends a pay answer the way WeChat does, and opens the screen it starts. */
    private static WXPayEntryActivity answer(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response is written into the bundle the way the SDK serialises it, then given the
        // token key the SDK reads on receipt.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Package and class name address the app's pay entry screen, as WeChat does after a
        // payment.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // send only starts an intent; Robolectric records it, and building the activity from that
        // intent runs the screen's handling of the result.
        return Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
