/*
 * Shows a shopping cart as a list of stores, each holding goods, built from fixed sample data, and
 * keeps the footer (select-all box, total and settlement count) in step with the adapter through
 * EventBus. The fragment and its adapter share one list, shoppingCartModels, so changes made here
 * show up once the adapter is notified. Event handling is switched on in initView and then turned
 * off and on again as the fragment becomes hidden or visible, so no handler runs while the page is
 * hidden.
 */
package com.yd.ggj.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.EventBusUtil;
import com.yd.ggj.R;
import com.yd.ggj.adapter.ShoppingCartAdapter;
import com.yd.ggj.event.ShopPingCartSelAllEvent;
import com.yd.ggj.event.ShoppingCartDeleteEvent;
import com.yd.ggj.event.ShoppingCartEvent;
import com.yd.ggj.model.ShoppingCartModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCartFragment extends BaseLazyFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_shopping_car)
    RecyclerView rvShoppingCar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cb_check_all)
    CheckBox cbCheckAll;
    @BindView(R.id.tv_heji)
    TextView tvHeji;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_settlement)
    TextView tv_settlement;

    /**
     * Created in initAdapter; the select-all listener calls it, so it has to exist before the box
     * can be pressed.
     */
    private ShoppingCartAdapter shoppingCartAdapter;

    /**
     * The same list instance is given to the adapter, so goods or stores removed in the delete
     * handler are seen by it after notifyDataSetChanged.
     */
    List<ShoppingCartModel> shoppingCartModels = new ArrayList<>();



    @Override
    protected void initView() {
        tvTitle.setText("购物车");
        ivBack.setVisibility(View.GONE);
        initAdapter();
        // Subscribes the three onCheckedEvent handlers; the visibility callbacks below remove and
        // restore this subscription.
        EventBusUtil.register(this);
    }

    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        // The guard keeps unregister from running when the fragment is not subscribed, since this
        // method and onUserInvisible can both fire.
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Guarded because initView has already registered for the first showing, and EventBus
        // throws when the same subscriber registers twice.
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        cbCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user tap, so setChecked from the select-all event
                // does not call checkAllStore again and overwrite the choices made per item.
                if (buttonView.isPressed()) {
                    shoppingCartAdapter.checkAllStore(isChecked);
                }
            }
        });
    }


    private void initAdapter() {
        // Sample data: the first store gets three goods and the second store gets one.
        List<ShoppingCartModel.Goods> goods1 = new ArrayList<>();
        goods1.add(new ShoppingCartModel.Goods(20.2, "1"));
        goods1.add(new ShoppingCartModel.Goods(15.2, "65"));
        goods1.add(new ShoppingCartModel.Goods(8, "32"));
        List<ShoppingCartModel.Goods> goods2 = new ArrayList<>();
        goods2.add(new ShoppingCartModel.Goods(5, "54"));

        shoppingCartModels.add(new ShoppingCartModel(goods1, "开心小站"));
        shoppingCartModels.add(new ShoppingCartModel(goods2, "摩登"));

        shoppingCartAdapter = new ShoppingCartAdapter(getContext(), shoppingCartModels, R.layout.item_shopping_cart_store);
        rvShoppingCar.setLayoutManager(new LinearLayoutManager(getContext()));
        rvShoppingCar.setAdapter(shoppingCartAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckedEvent(ShoppingCartEvent event) {
        // The count goes into the settlement label and the price into the total; the empty string
        // turns the price into text.
        tv_settlement.setText("结算（" + event.num + "）");
        tvTotal.setText(event.price + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckedEvent(ShopPingCartSelAllEvent event) {
        // This fires the checked-change listener, but isPressed is false there, so nothing is sent
        // back to the adapter.
        cbCheckAll.setChecked(event.isSelAll);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckedEvent(ShoppingCartDeleteEvent event) {
        // Removes one goods entry from its store; a store left with none is removed too, so
        // deleting the single goods of the second sample store leaves one store.
        shoppingCartModels.get(event.parentPos).getGoods().remove(event.childPos);
        if(shoppingCartModels.get(event.parentPos).getGoods().size()==0){
            shoppingCartModels.remove(event.parentPos);
        }
        // A full refresh is used because both goods and store positions may have shifted.
        shoppingCartAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_shoppingcart;
    }


    @OnClick(R.id.tv_settlement)
    public void onViewClicked() {
    }
}
