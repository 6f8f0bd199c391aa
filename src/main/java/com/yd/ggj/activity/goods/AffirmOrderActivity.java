/*
 * Shows an order confirmation screen for a cart or order id passed in the "cartId" extra. On
 * start, it loads the default delivery address and the order summary as two separate requests; the
 * summary fills the item list and the three price lines. Tapping pay opens a SurePayView, whose
 * callback runs toPay. toPay needs a chosen address and either sends a WeChat PayReq or opens the
 * order list. A picked address comes back through onActivityResult, and a successful payment
 * arrives as a PayStateBean event over EventBus, which also opens the order list. EventBus
 * registration in initView is paired with unregistration in onDestroy.
 */
package com.yd.ggj.activity.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.MyToast;
import com.yd.ggj.R;
import com.yd.ggj.activity.mine.AddressManageActivity;
import com.yd.ggj.activity.mine.DiscountCouponActivity;
import com.yd.ggj.activity.mine.MyOrderActivity;
import com.yd.ggj.adapter.AffirmOrderAdapter;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.bean.PayBean;
import com.yd.ggj.bean.PayStateBean;
import com.yd.ggj.model.AddressModel;
import com.yd.ggj.model.AffirmOrderModel;
import com.yd.ggj.model.CartInfoArrayBean;
import com.yd.ggj.view.SurePayView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AffirmOrderActivity extends BaseActivity {

    /**
     * These request codes let onActivityResult tell apart the screens started for a result.
     */
    private static final int ADDRESS_CODE  = 2412;
    private static final int COUPON_CODE   = 2512;
    @BindView(R.id.tv_title)
    TextView             tvTitle;
    @BindView(R.id.tv_username)
    TextView             tvUsername;
    @BindView(R.id.rv_mer)
    RecyclerView         rvMer;
    @BindView(R.id.tv_discount_coupon)
    TextView             tvDiscountCoupon;
    @BindView(R.id.tv_goods_total_price)
    TextView             tvGoodsTotalPrice;
    @BindView(R.id.tv_amount_price)
    TextView             tvAmountPrice;
    @BindView(R.id.tv_freight)
    TextView             tvFreight;
    @BindView(R.id.tv_address)
    TextView             tvAddress;
    /**
     * This list instance is shared with the adapter, so it is refilled in place and never
     * replaced.
     */
    List<CartInfoArrayBean> cartInfoArrayBeans = new ArrayList<>();
    private AffirmOrderAdapter affirmOrderAdapter;
    private SurePayView        surePayView;
    /**
     * A null or empty addressId means no delivery address; toPay refuses to pay in that case.
     */
    private String             addressId;
    private String             cartId;
    private AffirmOrderModel   affirmOrderModel;
    private AddressModel       selectAddressModel;
    private IWXAPI             msgApi;


    /**
     * Both factories put their id under the same "cartId" key, so an order id from
     * newInstanceForOrder also reaches confirmOrder as cartId.
     */
    public static void newInstance(Activity activity, String cartId) {
        Intent intent = new Intent(activity, AffirmOrderActivity.class);
        intent.putExtra("cartId", cartId);
        activity.startActivity(intent);
    }

    public static void newInstanceForOrder(Activity activity, String orderId) {
        Intent intent = new Intent(activity, AffirmOrderActivity.class);
        intent.putExtra("cartId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_affirm_order;
    }

    @OnClick({R.id.rl_address, R.id.tv_to_pay, R.id.iv_back, R.id.rl_discount_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                Intent intent = new Intent(this, AddressManageActivity.class);
                intent.putExtra("type", "1");
                // The chosen address comes back in onActivityResult under ADDRESS_CODE, and only
                // with result code 10.
                startActivityForResult(intent, ADDRESS_CODE);
                break;
            case R.id.rl_discount_coupon://选择优惠券
                startActivityForResult(new Intent(this, DiscountCouponActivity.class), COUPON_CODE);
                break;
            case R.id.tv_to_pay://开始支付
                showPayView();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration is required for onMoonEvent to receive PayStateBean events and is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        cartId = getIntent().getStringExtra("cartId");
        tvTitle.setText("确认订单");
        initAdapter();
        // The API object is kept in msgApi so toPay can send the PayReq through it later.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The two requests are independent, and either response may arrive first. Each one only
        // writes its own fields and views.
        getDefaultAddress();
        getOrderForCart();
    }

    @Override
    protected void initEvent() {

    }


    void getDefaultAddress() {
        APIManager.getInstance().getDefaultAddress(this, new APIManager.APIManagerInterface.common_object<AddressModel>() {
            @Override
            public void Success(Context context, AddressModel addressModel) {
                // The views are null after unbind, so a late response must not touch them.
                if (tvUsername == null) return;
                // addressId is set before initAddress, which clears it again when the model has no
                // detail.
                addressId = addressModel.getId() + "";
                initAddress(addressModel);
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {

            }
        });
    }

    private void initAddress(AddressModel addressModel) {
        // A null detail is treated as no address: the prompt is shown, the address line hidden and
        // the addressId the caller set from this model cleared, so toPay asks for an address.
        if (addressModel.getDetail() != null) {
            tvUsername.setText(addressModel.getReal_name() + " " + addressModel.getPhone());
            tvAddress.setText(addressModel.getProvince() + addressModel.getCity() + addressModel.getDistrict() + addressModel.getDetail());
        } else {
            tvUsername.setText("添加地址");
            tvAddress.setVisibility(View.GONE);
            addressId = "";
        }
    }

    private void getOrderForCart() {
        showBlackLoading();
        APIManager.getInstance().confirmOrder(this, cartId, new APIManager.APIManagerInterface.common_object<AffirmOrderModel>() {
            @Override
            public void Success(Context context, AffirmOrderModel orderModel) {
                hideProgressDialog();
                // As for the address: nothing is shown once the views are gone.
                if (tvUsername == null) return;
                affirmOrderModel = orderModel;

                // Clearing and refilling keeps the list that the adapter holds. setData must run
                // after affirmOrderModel is assigned because it reads the price group from it.
                cartInfoArrayBeans.clear();
                cartInfoArrayBeans.addAll(affirmOrderModel.getCartInfoArray());
                affirmOrderAdapter.notifyDataSetChanged();
                setData();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });

    }

    private void setData() {
        // Prices are shown as "¥" plus the value's string form. For example, a total of 99.5
        // displays as "¥99.5".
        tvGoodsTotalPrice.setText("¥" + affirmOrderModel.getPriceGroup().getTotalMoney());
        tvFreight.setText("¥" + affirmOrderModel.getPriceGroup().getStorePostage());
        tvAmountPrice.setText("¥" + affirmOrderModel.getPriceGroup().getTotalPrice());
    }

    void initAdapter() {
        affirmOrderAdapter = new AffirmOrderAdapter(this, cartInfoArrayBeans, R.layout.item_affirm_order_mer);
        rvMer.setLayoutManager(new LinearLayoutManager(this));
        rvMer.setAdapter(affirmOrderAdapter);
    }

    private void toPay() {
        // Both null (the address request has not succeeded yet) and "" (initAddress found no
        // detail) count as no address.
        if (addressId == null || addressId.equals("")) {
            MyToast.showToast(this, "请选择收货地址");
        } else {
            showBlackLoading();
            // toPay is only reached through showPayView, which returns early while
            // affirmOrderModel is null, so getOrderKey here has a loaded model.
            APIManager.getInstance().toPay(this, affirmOrderModel.getOrderKey(), addressId, "", "weixin", new APIManager.APIManagerInterface.common_object() {
                @Override
                public void Success(Context context, Object object) {
                    hideProgressDialog();
                    try {
                        PayBean payBean = (PayBean) object;
                        // Only code 200 goes on. Other codes end with just the dialog hidden. Any
                        // exception while reading the response is printed and told to the user,
                        // who stays on this screen.
                        if (payBean.getCode() == 200) {
                            // WeChat payment required: hand the signed request to the WeChat client
                            if ("WECHAT_PAY".equals(payBean.getData().getStatus())) {
                                PayReq request = new PayReq();
                                request.appId = payBean.getData().getResult().getJsConfig().getAppid();//appid
                                request.partnerId = payBean.getData().getResult().getJsConfig().getPartnerid();//商户号
                                request.prepayId = payBean.getData().getResult().getJsConfig().getPrepayid();//预支付订单
                                request.nonceStr = payBean.getData().getResult().getJsConfig().getNoncestr();//随机串，防重发
                                request.timeStamp = payBean.getData().getResult().getJsConfig().getTimestamp() + "";//时间戳，防重发
                                request.packageValue = "Sign=WXPay";//商家根据财付通文档填写的数据和签名
                                request.sign = payBean.getData().getResult().getJsConfig().getSign();//商家根据微信开放平台文档对数据做的签名
                                // The app is registered again right before sending, so sendReq
                                // goes through a registered API object.
                                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                                msgApi.sendReq(request);
                            } else {
                                // A code-200 response with any status other than WECHAT_PAY goes
                                // straight to the order list without a WeChat step.
                                MyOrderActivity.newInstance(AffirmOrderActivity.this, 2);
                                AffirmOrderActivity.this.finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyToast.showToast(AffirmOrderActivity.this, "支付失败");
                    }
                }

                @Override
                public void Failure(Context context, JSONObject jsonObject) {
                    hideProgressDialog();
                }
            });
        }
    }

    private void showPayView() {
        // The pay view is built once, on the first tap, with the total at that moment. The amount
        // is not refreshed later. A tap before affirmOrderModel has loaded, or after it failed to,
        // does nothing.
        if (affirmOrderModel == null) return;
        if (surePayView == null) {
            // The total is converted to text once, here, so later changes to affirmOrderModel do
            // not reach this view.
            surePayView = new SurePayView(this, affirmOrderModel.getPriceGroup().getTotalPrice() + "");
            surePayView.setPayCallBack(new SurePayView.PayCallBack() {
                @Override
                public void callBackCall() {
                    toPay();
                }
            });
        }

        surePayView.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pay view is dismissed and dropped so no dialog outlives the destroyed activity.
        if (surePayView != null) {
            surePayView.dismiss();
            surePayView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, as when the picker closes without a choice, leaves the current
        // address unchanged.
        if (data != null) {
            switch (requestCode) {
                case ADDRESS_CODE:
                    if (resultCode == 10) {
                        // The address line is made visible again because initAddress may have
                        // hidden it when no default address existed.
                        tvAddress.setVisibility(View.VISIBLE);
                        selectAddressModel = data.getParcelableExtra("addressModel");
                        addressId = selectAddressModel.getId() + "";
                        tvUsername.setText(selectAddressModel.getReal_name() + " " + selectAddressModel.getPhone());
                        tvAddress.setText(selectAddressModel.getProvince() + selectAddressModel.getCity() + selectAddressModel.getDistrict() + selectAddressModel.getDetail());
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(PayStateBean payStateBean) {
        // Only state 1 leaves the screen for the order list. Any other state is ignored, and the
        // user stays here to retry.
        if (payStateBean.getPayState() == 1) {//支付状态为1成功支付
            MyOrderActivity.newInstance(this, 2);
            finish();
        }
    }

}
