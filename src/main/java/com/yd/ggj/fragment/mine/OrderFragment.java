/*
 * Lists the user's orders for one status page by page, loading them through
 * APIManager.getOrderList into mList, which MyOrderAdapter draws. initView reads the status
 * argument, registers on the event bus, builds the adapter and loads page 1, and initEvent wires
 * pull-to-refresh and pull-up paging. Each time the tab becomes visible again it re-registers and
 * reloads page 1, and it unregisters when hidden, so MyOrderEvent and GoodsNewEvent reach it only
 * while it is shown. Those events open detail, refund or comment screens, or confirm receipt
 * through takeOrder, which drops the row on success.
 */
package com.yd.ggj.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.MyToast;
import com.yd.common.utils.ToastUtil;
import com.yd.ggj.R;
import com.yd.ggj.activity.mine.CommentOrderActivity;
import com.yd.ggj.activity.mine.OrderDetailActivity;
import com.yd.ggj.activity.mine.RefundActivity;
import com.yd.ggj.adapter.MyOrderAdapter;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.event.GoodsNewEvent;
import com.yd.ggj.event.MyOrderEvent;
import com.yd.ggj.model.OrderListModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OrderFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView rvOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout srlOrder;

    private MyOrderAdapter myOrderAdapter;
    /**
     * Status filter sent with every order request; initView replaces it with the bundle value.
     */
    private String status = "";

    List<OrderListModel> mList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView() {
        // With auto load-more off, the next page is fetched only when the user pulls up, not
        // merely on reaching the end of the list.
        srlOrder.setEnableAutoLoadMore(false);
        status = getArguments().getString("status");
        EventBusUtil.register(this);
        // The adapter must exist before the first request, because the success callback calls
        // notifyDataSetChanged on it.
        initAdapter();
        getOrderList();
    }

    private void getOrderList() {
        APIManager.getInstance().getOrderList(getContext(), status, pageIndex, new APIManager.APIManagerInterface.common_list<OrderListModel>() {
            @Override
            public void Success(Context context, List<OrderListModel> list) {
                // The binding's unbind sets these views to null, so a response that arrives after
                // that is checked before the refresh layout is touched.
                if (srlOrder!=null){
                    srlOrder.finishRefresh();
                    srlOrder.finishLoadMore();
                }
                // Page 1 replaces the list and later pages append, so twenty orders from pages 1
                // and 2 become ten again after a refresh returns ten.
                if (pageIndex==1){
                    mList.clear();
                }
                mList.addAll(list);
                myOrderAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject error) {
                if (srlOrder!=null) {
                    srlOrder.finishRefresh();
                    srlOrder.finishLoadMore();
                }
                // A page that did not load is asked for again by the next pull-up.
                if (pageIndex>1){
                    pageIndex--;
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // The check keeps the fragment from registering twice, since registration may already be
        // in place from initView.
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
        // Reloads from page 1 each time the tab comes back into view.
        pageIndex = 1;
        getOrderList();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }

    void initAdapter() {
        myOrderAdapter = new MyOrderAdapter(getContext(), mList, R.layout.item_my_order);
        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrder.setAdapter(myOrderAdapter);
        myOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                // The detail screen gets the order id and the type from the row's status_app,
                // under request code 10, the same code the event handler uses.
                intent.putExtra("orderId", mList.get(position).getOrder_id());
                intent.putExtra("type", mList.get(position).getStatus_app().getType());
                startActivityForResult(intent, 10);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initEvent() {
        srlOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getOrderList();
            }
        });
        srlOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                getOrderList();
            }
        });
    }

    /**
     * Any other type value, such as 4, is ignored. Type 0 opens the detail screen with type 0,
     * while type 6 passes event.pos as the detail type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckedEvent(MyOrderEvent event) {
        //0查看详情 1查看物流 2确认收货 3退款 5删除订单 6查看详情
        if (event.type == 0) {//查看详情
            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
            intent.putExtra("orderId", event.id);
            intent.putExtra("type", 0);
            startActivityForResult(intent, 10);
        } else if (event.type == 1) {//查看物流
            ToastUtil.ToastInfo(getContext(), "查看物流单号");
        } else if (event.type == 2) {//确认收货
            takeOrder(event.id, event.pos);
        } else if (event.type == 3) {//退款
            RefundActivity.newInstance(getActivity(), event.id);
        } else if (event.type == 5) {//删除订单
            ToastUtil.ToastInfo(getContext(), "5删除订单");

        } else if (event.type == 6) {//查看详情
            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
            intent.putExtra("orderId", event.id);
            intent.putExtra("type", event.pos);
            startActivityForResult(intent, 10);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckedEvent(GoodsNewEvent event) {
        // Forwards the whole event to the comment screen.
        CommentOrderActivity.newInstance(getActivity(),event);
    }

    //确认收货
    void takeOrder(String id,  int pos) {
        // The loading dialog is hidden on both outcomes of the request.
        showBlackLoading();
        APIManager.getInstance().takeOrder(getContext(), id, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {
                hideProgressDialog();
                // pos is the row index carried by the event and is removed only on success, so it
                // must still point at the same order when the reply arrives.
                mList.remove(pos);
                myOrderAdapter.notifyDataSetChanged();
                MyToast.showToast(context,"确认收货成功");
            }

            @Override
            public void Failure(Context context, JSONObject error) {
                hideProgressDialog();
            }
        });
    }

    public static OrderFragment newInstance(String status) {
        // Stores status under "status", the key initView reads.
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }
}
