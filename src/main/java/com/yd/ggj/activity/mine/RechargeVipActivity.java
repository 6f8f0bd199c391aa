/*
 * Shows the membership purchase dialog: a three-column grid of plans fetched from the server, a
 * status line built from the cached is_vip and vip_date preferences, and a pay button. Tapping an
 * item only records its position in the adapter. Tapping pay sends that position as the plan key
 * to VipRecharge, then either hands the returned WeChat order to the WeChat SDK or treats the
 * purchase as done. Completion is announced by posting a StateEvent and closing. For WeChat, the
 * result arrives later as a PayStateBean through EventBus, so the activity registers in initView
 * and unregisters in onDestroy.
 */
package com.yd.ggj.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.ggj.R;
import com.yd.ggj.adapter.VipAdapter;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.bean.PayBean;
import com.yd.ggj.bean.PayStateBean;
import com.yd.ggj.bean.StateEvent;
import com.yd.ggj.model.VipDateModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RechargeVipActivity extends BaseActivity {
    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_yxq)
    TextView tvYxq;
    private VipAdapter vipAdapter;
    private IWXAPI msgApi;

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_vip;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAdapter();
        // Registering before any payment can start ensures that a PayStateBean posted after the
        // WeChat round trip reaches onMoonEvent.
        EventBus.getDefault().register(this);
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
        getVipDate();
        // A cached is_vip of "1" selects the renewal wording and shows the stored expiry date; any
        // other value selects the activation wording and hides the expiry line.
        if (PrefsUtil.getString(this,"is_vip").equals("1")) {
            tvStatus.setText("续费会员");
            tvYxq.setText("有效期："+PrefsUtil.getString(this,"vip_date"));
            tvYxq.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setText("开通会员");
            tvYxq.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {

    }

    void initAdapter() {
        // Starts with an empty list so the grid can be attached at once; getVipDate fills it when
        // its request succeeds.
        vipAdapter = new VipAdapter(this, new ArrayList<VipDateModel>(), R.layout.item_vip);
        rvDate.setLayoutManager(new GridLayoutManager(this, 3));
        rvDate.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                vipAdapter.setmSelPos(position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @OnClick({R.id.iv_close, R.id.tv_zhifu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_zhifu:
                // The pay tap does nothing until the plan list has loaded. After that, the
                // selected position is sent as a decimal string, for example position 2 becomes
                // the key "2".
                if (vipAdapter != null && vipAdapter.getDatas().size() > 0) {
                    int selPos = vipAdapter.getmSelPos();
                    Log.e("bst==","" + vipAdapter.getDatas().get(selPos).getMoney());
                    vipCharge(selPos + "");
                }
                break;
        }
    }

    void getVipDate() {
        APIManager.getInstance().getVipDate(this, new APIManager.APIManagerInterface.common_list<VipDateModel>() {
            @Override
            public void Success(Context context, List<VipDateModel> responses) {
                vipAdapter.setDatas(responses);
            }
            // On failure the list stays empty, which keeps the pay button inert.
            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        });
    }

    private void vipCharge(String key) {
        // The loading indicator is hidden in both the success and the failure callback.
        showBlackLoading();
        APIManager.getInstance().VipRecharge(this, PrefsUtil.getUserId(this), key ,new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String response) {
                hideProgressDialog();
                try {
                    PayBean bean = new Gson().fromJson(response, PayBean.class);
                    // A code other than 200 only hides the loading view and leaves the dialog open
                    // with no message. A parse error, or a null nested object in the chain below,
                    // throws into the catch.
                    if (bean.getCode() == 200) {
                        //如果是微信支付
                        if ("WECHAT_PAY".equals(bean.getData().getStatus())) {
                            // Every order field except the fixed package value comes from the
                            // server's jsConfig block; the timestamp is converted to text because
                            // PayReq holds it as a String.
                            PayReq payReq = new PayReq();
                            payReq.appId = bean.getData().getResult().getJsConfig().getAppid();
                            payReq.partnerId = bean.getData().getResult().getJsConfig().getPartnerid();
                            payReq.prepayId = bean.getData().getResult().getJsConfig().getPrepayid();
                            payReq.nonceStr = bean.getData().getResult().getJsConfig().getNoncestr();
                            payReq.timeStamp = bean.getData().getResult().getJsConfig().getTimestamp() + "";
                            payReq.packageValue = "Sign=WXPay";
                            payReq.sign = bean.getData().getResult().getJsConfig().getSign();
                            // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                            msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
                            // sendReq only opens WeChat; the dialog stays open until onMoonEvent
                            // receives the outcome.
                            msgApi.sendReq(payReq);
                        } else {
                            // Any status other than WECHAT_PAY is treated as already paid: toast,
                            // StateEvent broadcast, then close.
                            toast("支付成功");
                            EventBus.getDefault().post(new StateEvent());
                            RechargeVipActivity.this.finish();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(PayStateBean bean) {
        // Only a pay state of 1 closes the dialog; any other state leaves it open.
        if (bean.getPayState() == 1) {
            EventBus.getDefault().post(new StateEvent());
            RechargeVipActivity.this.finish();
        }
    }
}
