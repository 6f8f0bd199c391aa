/*
 * Shows one order, chosen by the "orderId" extra, with its header, buttons and icon picked by the
 * "type" extra held in status. initView registers on the EventBus, builds the item list adapter,
 * starts the detail request and lays out the status UI; the response then fills the address, price
 * rows and the shared cartInfoArrayBeans list. Bottom-button clicks branch on status into cancel
 * (through a confirmation dialog), confirm receipt or WeChat payment, and cancel and receipt end
 * with result code 10 and finish. A PayStateBean event with pay state 1 opens MyOrderActivity with
 * 2 and closes this screen; onDestroy undoes the EventBus registration.
 */
package com.yd.ggj.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.MyToast;
import com.yd.ggj.R;
import com.yd.ggj.adapter.AffirmOrderAdapter;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.bean.PayBean;
import com.yd.ggj.bean.PayStateBean;
import com.yd.ggj.event.MyOrderEvent;
import com.yd.ggj.model.CartInfoArrayBean;
import com.yd.ggj.model.OrderDetailModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.tv_goods_total_price)
    TextView tvGoodsTotalPrice;
    @BindView(R.id.tv_discount_coupon)
    TextView tvDiscountCoupon;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_need_total_price)
    TextView tvNeedTotalPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_hui)
    TextView tvHui;
    @BindView(R.id.tv_red)
    TextView tvRed;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Read from the "type" extra, default 0; initView handles 0 to 4, -1 and -2, and any other
     * value leaves the layout's own texts and visibility apart from the hidden divider.
     */
    private int status;
    /**
     * The adapter holds this same list instance, so responses replace its contents with clear and
     * addAll instead of assigning a new list.
     */
    List<CartInfoArrayBean> cartInfoArrayBeans = new ArrayList<>();
    private AffirmOrderAdapter orderDetailAdapter;
    private String orderId;
    /**
     * Created in initView and used by toPayForOrder, which can only run from a click after
     * initView has finished.
     */
    private IWXAPI msgApi;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Stays registered until onDestroy, so onMoonEvent can receive payment results while this
        // screen exists.
        EventBus.getDefault().register(this);//订阅
        status = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getStringExtra("orderId");//订单编号
        // The adapter must exist before the detail response arrives, because Success calls
        // notifyDataSetChanged on it.
        initAdapter();
        getOrderDetails();
        initView();
        msgApi = WXAPIFactory.createWXAPI(OrderDetailActivity.this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");//微信Id
    }

    /**
     * Fetches the order by orderId under a loading indicator; Failure only hides the indicator, so
     * the rows keep their layout text.
     */
    private void getOrderDetails() {
        showBlackLoading();
        APIManager.getInstance().getOrderDetails(this, orderId, new APIManager.APIManagerInterface.common_object<OrderDetailModel>() {
            @Override
            public void Success(Context context, OrderDetailModel model) {
                hideProgressDialog();
                // The views are null after unbind, so a late response must not touch them.
                if (tvUsername == null) return;
                initOrder(model);
                cartInfoArrayBeans.clear();
                cartInfoArrayBeans.addAll(model.getCartInfoArray());
                orderDetailAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initOrder(OrderDetailModel model) {
        // Name and phone are joined with one space; a null part is appended as the text "null".
        tvUsername.setText(model.getReal_name() + " " + model.getUser_phone());
        tvAddress.setText(model.getUser_address());
        // The goods row is total_price (paid) plus coupon_price minus pay_postage. For example,
        // 100, 10 and 5 show "¥105.0", since a float is appended with its decimal part.
        tvGoodsTotalPrice.setText("¥" + (Float.valueOf(model.getTotal_price())
                +Float.valueOf(model.getCoupon_price())-Float.valueOf(model.getPay_postage())));//商品总计
        tvDiscountCoupon.setText("-¥" + model.getCoupon_price());//优惠券
        tvFreight.setText("¥" + model.getPay_postage());//运费
        tvNeedTotalPrice.setText("¥" + model.getTotal_price());//实付金额
        tvTime.setText("下单时间：" + model.getAdd_time());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * 商品
     */
    void initAdapter() {
        orderDetailAdapter = new AffirmOrderAdapter(this, cartInfoArrayBeans, R.layout.item_affirm_order_mer);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(orderDetailAdapter);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * 初始化
     */
    void initView() {
        // Sets the title, button labels, icon and tips by status; the branches for 3, 4, -1 and -2
        // hide both buttons and leave tvDelete as the layout defines it.
        viewLine.setVisibility(View.GONE);
        if (status == 0) {//待付款
            tvTitle.setText("待付款");
            tvHui.setText("取消订单");
            tvRed.setText("立即付款");
            tvDelete.setVisibility(View.GONE);
            ivIcon.setImageResource(R.mipmap.order_details_pending_payment_img);
            tvStatus.setText("等待买家付款！");
            tvTips.setVisibility(View.VISIBLE);
        } else if (status == 1) {//待发货
            tvTitle.setText("待发货");
            tvHui.setText("查看物流");
            tvRed.setText("确认收货");
            tvDelete.setVisibility(View.GONE);
            ivIcon.setImageResource(R.mipmap.order_details_bereceived_icon);
            tvStatus.setText("买家已付款，等待卖家发货！");
            tvTips.setVisibility(View.GONE);
            // Only status 1 hides the whole bottom bar, so its "确认收货" label is never shown or
            // clickable.
            llBottom.setVisibility(View.GONE);
        } else if (status == 2) {//待收货
            tvTitle.setText("待收货");
            tvHui.setText("查看物流");
            tvRed.setText("确认收货");
            tvDelete.setVisibility(View.GONE);
            ivIcon.setImageResource(R.mipmap.order_details_bereceived_icon);
            tvStatus.setText("买家已发货！");
            tvTips.setVisibility(View.GONE);
        } else if (status == 3) {//待评价
            tvTitle.setText("待评价");
            tvHui.setVisibility(View.GONE);
            tvRed.setVisibility(View.GONE);
            ivIcon.setImageResource(R.mipmap.order_details_tobeevaluated_icon);
            tvStatus.setText("交易成功！");
            tvTips.setVisibility(View.GONE);
        } else if (status == 4) {//已完成
            tvTitle.setText("已完成");
            tvHui.setVisibility(View.GONE);
            tvRed.setVisibility(View.GONE);
            ivIcon.setImageResource(R.mipmap.order_details_refund_img);
            tvStatus.setText("交易完成！");
            tvTips.setVisibility(View.GONE);
        } else if (status == -1) {//退款申请中
            tvTitle.setText("退款申请中");
            tvHui.setVisibility(View.GONE);
            tvRed.setVisibility(View.GONE);
            ivIcon.setImageResource(R.mipmap.order_details_refund_img);
            tvStatus.setText("退款申请中！");
            tvTips.setVisibility(View.GONE);
        } else if (status == -2) {//已退款
            tvTitle.setText("已退款");
            tvHui.setVisibility(View.GONE);
            tvRed.setVisibility(View.GONE);
            ivIcon.setImageResource(R.mipmap.order_details_refund_img);
            tvStatus.setText("已退款！");
            tvTips.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_hui, R.id.tv_red, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_hui:
                // For the other statuses that show this button (1 and 2, labelled "查看物流") a click
                // does nothing here.
                if (status == 0) {//取消订单
                    setDialog();
                }
                break;

            case R.id.tv_delete:
                // This reuses the same confirmation dialog; its OK button deletes an order that is
                // not unpaid.
                setDialog();
                break;

            case R.id.tv_red:
                // Status 1 also labels this button "确认收货", but only 2 confirms receipt; any status
                // other than 0 or 2 ignores the click.
                if (status == 2) {//确认收货
                    takeOrder();
                } else if (status == 0) {//立即支付
                    toPayForOrder();
                }
                break;
        }
    }

    /**
     * 弹窗
     */

    @SuppressLint("SetTextI18n")
    void setDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is shown first and its window content then replaced with R.layout.dialog, so
        // the findViewById calls below search that layout.
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog);
        TextView tvContent = window.findViewById(R.id.textView55);
        Button btnCancel = window.findViewById(R.id.btn_cancel);
        Button btnOk = window.findViewById(R.id.btn_ok);
        // This local shadows the tvTitle field, so the texts set below change only the dialog, not
        // the screen title.
        TextView tvTitle = window.findViewById(R.id.tv_title);

        tvTitle.setText("删除订单");
        tvContent.setText("确认删除订单吗？");
        btnCancel.setText("取消");
        btnOk.setText("确定");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes at once without waiting for the response; cancelOrder shows
                // its own loading indicator. Any other order than an unpaid one is deleted as the
                // order list deletes it (no row position here).
                if (status == 0) {
                    showBlackLoading();
                    cancelOrder();
                } else {
                    EventBusUtil.post(new MyOrderEvent(5, orderId, -1));
                }
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        showBlackLoading();
        APIManager.getInstance().cancelOrder(this, orderId, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {
                hideProgressDialog();
                setResult(10);
                finish();

            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();

            }
        });
    }

    /**
     * 微信支付
     */
    private void toPayForOrder() {
        showBlackLoading();
        APIManager.getInstance().toPayByOrder(this, orderId, "weixin", new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {
                hideProgressDialog();

                try {
                    PayBean message = (PayBean) object;
                    if (message.getCode() == 200) {
                        // "WECHAT_PAY" hands the server's signed jsConfig fields to the WeChat
                        // SDK, whose outcome arrives later through onMoonEvent; any other status
                        // is treated as already paid and jumps to MyOrderActivity with 2.
                        if ("WECHAT_PAY".equals(message.getData().getStatus())) {
                            PayReq request = new PayReq();
                            request.appId = message.getData().getResult().getJsConfig().getAppid();
                            request.partnerId = message.getData().getResult().getJsConfig().getPartnerid();
                            request.prepayId = message.getData().getResult().getJsConfig().getPrepayid();
                            request.nonceStr = message.getData().getResult().getJsConfig().getNoncestr();
                            // The SDK field is a String, so the numeric timestamp is turned into
                            // text by appending an empty string.
                            request.timeStamp = message.getData().getResult().getJsConfig().getTimestamp() + "";
                            // WeChat's app payment expects this fixed package value instead of a
                            // server-supplied one.
                            request.packageValue = "Sign=WXPay";
                            request.sign = message.getData().getResult().getJsConfig().getSign();
                            msgApi.registerApp("YOUR_WECHAT_APP_ID");
                            msgApi.sendReq(request);
                        } else {
                            MyOrderActivity.newInstance(OrderDetailActivity.this, 2);
                            finish();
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


    /**
     * 收货订单
     */
    void takeOrder() {
        showBlackLoading();
        APIManager.getInstance().takeOrder(this, orderId, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {
                hideProgressDialog();
                MyToast.showToast(context, "确认收货成功");
                setResult(10);
                finish();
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
        // EventBus keeps a reference to each registered subscriber until unregister, so without
        // this the finished screen would still get events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接受消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(PayStateBean event) {
        if (event.getPayState() == 1) {
            MyOrderActivity.newInstance(this, 2);
            finish();
        }
    }

}
