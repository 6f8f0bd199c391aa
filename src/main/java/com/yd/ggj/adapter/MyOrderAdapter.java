/*
 * Binds each order to one list row. The first cart entry supplies the store name, the merchant id
 * and the goods list. The order's status type decides which action buttons show, their labels and
 * the status colour. Button clicks do not act here: they post MyOrderEvent or GoodsNewEvent
 * through EventBusUtil with an action code, the order id and the row position, and the subscriber
 * carries the action out. Only the store name acts directly, opening StoreDetailsActivity. Each
 * bind also builds a nested OrderGoodsAdapter for the order's goods, and its item taps post action
 * 6.
 */
package com.yd.ggj.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.Global;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.ggj.R;
import com.yd.ggj.activity.store.StoreDetailsActivity;
import com.yd.ggj.event.GoodsNewEvent;
import com.yd.ggj.event.MyOrderEvent;
import com.yd.ggj.model.OrderListModel;

import java.util.List;

/**
 * 我的订单适配器
 *
 */

public class MyOrderAdapter extends CommonAdapter<OrderListModel> {

    /**
     * Rows inflate layoutId, so that layout must contain every view id that convert looks up.
     */
    public MyOrderAdapter(Context context, List<OrderListModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Runs for each bound row. The listeners capture this row's orderModel and viewHolder, so a
     * recycled row gets fresh listeners on every bind.
     */
    @Override
    public void convert(final ViewHolder viewHolder, final OrderListModel orderModel) {
        final TextView tv_store_name = viewHolder.getView(R.id.tv_store_name);
        final TextView tv_status = viewHolder.getView(R.id.tv_status);
        final TextView tv_logistics = viewHolder.getView(R.id.tv_logistics);
        final TextView tv_order_red = viewHolder.getView(R.id.tv_order_red);
        final TextView tv_delete_order = viewHolder.getView(R.id.tv_delete_order);
        RecyclerView rv_goods = viewHolder.getView(R.id.rv_goods);
        LinearLayout ll_bottom = viewHolder.getView(R.id.ll_bottom);
        // Only the first cart entry is read, here and for the store link and goods list, so an
        // order needs at least one entry; an empty cart list throws IndexOutOfBoundsException.
        tv_store_name.setText(orderModel.getCartInfo().get(0).getMer_name());
        // add_time is shown through Global.timeStamp2Date; the postage and total price are shown
        // as the model returns them, the postage after its label.
        viewHolder.setText(R.id.tv_time, Global.timeStamp2Date(orderModel.getAdd_time()));
        viewHolder.setText(R.id.tv_psf, "配送费：" + orderModel.getTotal_postage());
        viewHolder.setText(R.id.tv_price, orderModel.getTotal_price());
        tv_status.setText(orderModel.getStatus_app().getTitle());
        // Types 0, 2, 3 and 4 relabel the red button as 立即付款, 确认收货, 评价 and 删除订单; types -1 and -2
        // hide it and show only the delete button. Only type 3 draws the status in dark grey
        // #333333; every other matched type uses #D9273D.
        if (orderModel.getStatus_app().getType() == 0) {
            tv_logistics.setVisibility(View.GONE);
            tv_order_red.setVisibility(View.VISIBLE);
            tv_delete_order.setVisibility(View.GONE);
            tv_order_red.setText("立即付款");
            ll_bottom.setVisibility(View.VISIBLE);
            tv_status.setTextColor(Color.parseColor("#D9273D"));
        } else if (orderModel.getStatus_app().getType() == 1) {
            tv_logistics.setVisibility(View.VISIBLE);
            tv_order_red.setVisibility(View.VISIBLE);
            tv_delete_order.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            tv_status.setTextColor(Color.parseColor("#D9273D"));
        } else if (orderModel.getStatus_app().getType() == 2) {
            tv_logistics.setVisibility(View.VISIBLE);
            tv_order_red.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            tv_delete_order.setVisibility(View.GONE);
            tv_order_red.setText("确认收货");
            tv_delete_order.setText("申请退款");
            tv_status.setTextColor(Color.parseColor("#D9273D"));
        } else if (orderModel.getStatus_app().getType() == 3) {
            tv_logistics.setVisibility(View.GONE);
            tv_order_red.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            tv_delete_order.setVisibility(View.GONE);
            tv_order_red.setText("评价");
            tv_status.setTextColor(Color.parseColor("#333333"));
        } else if (orderModel.getStatus_app().getType() == 4) {
            tv_logistics.setVisibility(View.GONE);
            tv_order_red.setVisibility(View.VISIBLE);
            tv_delete_order.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
            tv_order_red.setText("删除订单");
            tv_status.setTextColor(Color.parseColor("#D9273D"));
        } else if (orderModel.getStatus_app().getType() == -1 || orderModel.getStatus_app().getType() == -2) {
            tv_logistics.setVisibility(View.GONE);
            tv_order_red.setVisibility(View.GONE);
            tv_delete_order.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            tv_delete_order.setText("删除订单");
            tv_status.setTextColor(Color.parseColor("#D9273D"));
        }
        // The status type is read at click time, not bind time. Types 0, 1 and 2 post MyOrderEvent
        // with action 0, 2 and 2. Type 3 posts GoodsNewEvent with 4, type 4 (删除订单) MyOrderEvent
        // with 5. Other types post nothing. The position comes from getLayoutPosition() at click
        // time, so it matches the row's current place.
        tv_order_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderModel.getStatus_app().getType() == 0) {
                    EventBusUtil.post(new MyOrderEvent(0, orderModel.getOrder_id(),viewHolder.getLayoutPosition()));
                } else if (orderModel.getStatus_app().getType() == 1) {
                    EventBusUtil.post(new MyOrderEvent(2, orderModel.getOrder_id(),viewHolder.getLayoutPosition()));
                } else if (orderModel.getStatus_app().getType() == 2) {
                    EventBusUtil.post(new MyOrderEvent(2, orderModel.getOrder_id(),viewHolder.getLayoutPosition()));
                } else if (orderModel.getStatus_app().getType() == 3) {
                    EventBusUtil.post(new GoodsNewEvent(orderModel, 4,viewHolder.getLayoutPosition()));
                } else if (orderModel.getStatus_app().getType() == 4) {
                    EventBusUtil.post(new MyOrderEvent(5, orderModel.getOrder_id(),viewHolder.getLayoutPosition()));
                }
            }
        });
        // Type 1 posts action 3; types 3, -1 and -2 post action 5. Any other type posts nothing,
        // whatever label the button shows.
        tv_delete_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderModel.getStatus_app().getType() == 1) {
                    EventBusUtil.post(new MyOrderEvent(3, orderModel.getOrder_id(),viewHolder.getLayoutPosition()));
                } else if (orderModel.getStatus_app().getType() == 3 || orderModel.getStatus_app().getType() == -1 || orderModel.getStatus_app().getType() == -2) {
                    EventBusUtil.post(new MyOrderEvent(5, orderModel.getOrder_id(),viewHolder.getLayoutPosition()));
                }
            }
        });
        // Logistics posts action 1 whatever the status; only the type 1 and type 2 branches make
        // this button visible.
        tv_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusUtil.post(new MyOrderEvent(1, orderModel.getOrder_id(),viewHolder.getLayoutPosition()));
            }
        });
        // The store link casts mContext to Activity, so the adapter must be created with an
        // Activity context; the merchant id comes from the first cart entry.
        tv_store_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoreDetailsActivity.newInstance((Activity) mContext, orderModel.getCartInfo().get(0).getMer_id());
            }
        });
        // A new goods adapter and layout manager are set on each bind, so a recycled row never
        // keeps another order's goods; the list is the first cart entry's info list.
        OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(mContext, orderModel.getCartInfo().get(0).getInfo(), R.layout.item_order_goods);
        rv_goods.setLayoutManager(new LinearLayoutManager(mContext));
        rv_goods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Any goods tap posts action 6 for the whole order; the third argument here is the
                // status type, not the row position that the other events pass.
                EventBusUtil.post(new MyOrderEvent(6, orderModel.getOrder_id(),orderModel.getStatus_app().getType()));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Draws one line per goods entry of an order, with image, name, count, price and
     * specification.
     */
    class OrderGoodsAdapter extends CommonAdapter<OrderListModel.CartInfoBean.InfoBean> {

        public OrderGoodsAdapter(Context context, List<OrderListModel.CartInfoBean.InfoBean> infoBeans, int layoutId) {
            super(context, infoBeans, layoutId);
        }

        @Override
        public void convert(ViewHolder viewHolder, OrderListModel.CartInfoBean.InfoBean infoBean) {
            ImageView iv_goods = viewHolder.getView(R.id.iv_goods);
            // The tv_tkcg marker is hidden on every goods line.
            viewHolder.setVisible(R.id.tv_tkcg, false);
            viewHolder.setText(R.id.tv_title, infoBean.getProductInfo().getStore_name());
            // The count shows as "x" followed by cart_num, so 3 shows as x3.
            viewHolder.setText(R.id.tv_num, "x" + infoBean.getCart_num());
            ImageUtils.setImageUrlDefaultPlaceholder(mContext, iv_goods, infoBean.getProductInfo().getImage());
            // With attribute info, the price and spec (suk) come from it. Without it, the
            // product's own price shows and its name fills the spec line, so a product priced 12
            // with no attrInfo shows "¥ 12" and its name twice.
            if (infoBean.getProductInfo().getAttrInfo() != null) {
                viewHolder.setText(R.id.tv_price, "¥ " + infoBean.getProductInfo().getAttrInfo().getPrice());
                viewHolder.setText(R.id.tv_goods_specification, infoBean.getProductInfo().getAttrInfo().getSuk());
            } else {
                viewHolder.setText(R.id.tv_price, "¥ " + infoBean.getProductInfo().getPrice());
                viewHolder.setText(R.id.tv_goods_specification, infoBean.getProductInfo().getStore_name());
            }
        }
    }
}
