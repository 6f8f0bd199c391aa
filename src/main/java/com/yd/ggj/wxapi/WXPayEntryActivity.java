/*
 * Receives WeChat Pay results returned to the app and turns them into a payment-state event.
 * onCreate and onNewIntent both hand the incoming intent to the WeChat API object, which then
 * calls onResp. onResp shows a toast, posts a PayStateBean on the default EventBus for codes 0, -1
 * and -2, and finishes the activity. Requests arriving through onReq are ignored.
 */
package com.yd.ggj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yd.ggj.bean.PayStateBean;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // api is assigned only in onCreate, so this call depends on onCreate having run first.
        // setIntent keeps getIntent returning the latest intent.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    // Pay states posted: 1 = success, 2 = failed, 3 = cancelled
    @Override
    public void onResp(BaseResp resp) {

        if (resp.errCode == 0) {
            Toast.makeText(WXPayEntryActivity.this, "支付成功!", Toast.LENGTH_SHORT)
                    .show();
            PayStateBean p = new PayStateBean();
            p.setPayState(1);
            EventBus.getDefault().post(p);
        } else if (resp.errCode == -1) {
            Toast.makeText(WXPayEntryActivity.this, "支付失败!", Toast.LENGTH_SHORT)
                    .show();
            PayStateBean p = new PayStateBean();
            p.setPayState(2);
            EventBus.getDefault().post(p);
        } else if (resp.errCode == -2) {
            Toast.makeText(WXPayEntryActivity.this, "取消支付!", Toast.LENGTH_SHORT)
                    .show();
            PayStateBean p = new PayStateBean();
            p.setPayState(3);
            EventBus.getDefault().post(p);
        }
        // This runs for every response, and codes other than 0, -1 and -2 post no event, so
        // subscribers get nothing for them.
        finish();
    }
}
