/*
 * Shows the shopping cart as one row per store, each holding a nested list of that store's goods
 * with a checkbox, a quantity and a delete button. Selection lives in the models: the store and
 * goods flags are written by the boxes and read back on every bind. Goods changes call checkStore
 * on the outer adapter, so the store box follows its goods. A store box press pushes its state
 * down to the goods. The totals and select-all state leave only as EventBus posts, so a subscriber
 * must update the summary and handle deletion.
 */
package com.yd.ggj.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.CalculateUtils;
import com.yd.common.utils.EventBusUtil;
import com.yd.ggj.R;
import com.yd.ggj.event.ShopPingCartSelAllEvent;
import com.yd.ggj.event.ShoppingCartDeleteEvent;
import com.yd.ggj.event.ShoppingCartEvent;
import com.yd.ggj.model.ShoppingCartModel;

import java.util.List;

/**
 * 购物车adapter
 */

public class ShoppingCartAdapter extends CommonAdapter<ShoppingCartModel> {

    boolean isChange = false;

    public ShoppingCartAdapter(Context context, List<ShoppingCartModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(final ViewHolder viewHolder, final ShoppingCartModel shoppingCartModel) {
        CheckBox cb = viewHolder.getView(R.id.cb_check_all_goods);
        TextView tvStoreName = viewHolder.getView(R.id.tv_store_name);
        RecyclerView rvGoods = viewHolder.getView(R.id.rv_goods);
        tvStoreName.setText(shoppingCartModel.getName());
        // A fresh goods adapter is built on every bind around the store's own goods list; the
        // row's layout position goes with it and later serves as the store index for checkStore
        // and delete events.
        final ShoppingCartGoodsAdapter goodsAdapter = new ShoppingCartGoodsAdapter(mContext, shoppingCartModel.getGoods(),
                R.layout.item_shopping_cart_goods,viewHolder.getLayoutPosition());
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        rvGoods.setAdapter(goodsAdapter);

        // The box is set from the model so a recycled row shows this store's own selection. The
        // listener of the store the row showed before goes first, so setting the box leaves that
        // store's model alone.
        cb.setOnCheckedChangeListener(null);
        if (shoppingCartModel.isSel()) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }

        // Select-all and the totals are reposted on every bind so the summary matches the current
        // model state.
        checkAll();
        getTotalPrice();

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                shoppingCartModel.setSel(isChecked);
                checkAll();
                // isPressed limits the cascade to a touch on this box: only then are all of this
                // store's goods set to match, while a change made any other way updates just the
                // store flag and the totals.
                if (buttonView.isPressed()) {
                    goodsAdapter.checkAllGoods(isChecked);
                }
                getTotalPrice();
            }
        });

    }

    /**
     * 检查商店中的商品是否全选
     */
    void checkStore(int i) {
        // The store flag ends true only when every goods line is selected: each selected line sets
        // true, and the first unselected one sets false and stops. For goods [selected,
        // unselected] it goes true, then false. An empty goods list leaves the flag unchanged.
        for (ShoppingCartModel.Goods goodsModel : getDatas().get(i).getGoods()) {
            if (!goodsModel.isSel()) {
                getDatas().get(i).setSel(false);
                // Rebinding the store rows also reruns checkAll and getTotalPrice.
                notifyDataSetChanged();
                break;
            } else {
                getDatas().get(i).setSel(true);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 检查所有商品是否全选
     */
    void checkAll() {
        // An event is posted for each selected store until an unselected store is met, which posts
        // false and ends the loop. So the last event says true only when all stores are selected,
        // and an empty cart posts nothing.
        for (ShoppingCartModel shoppingCartModel : getDatas()) {
            if (!shoppingCartModel.isSel()) {
                EventBusUtil.post(new ShopPingCartSelAllEvent(false));
                break;
            } else {
                EventBusUtil.post(new ShopPingCartSelAllEvent(true));
            }
        }
    }

    /**
     * 点击全部选择
     */
    public void checkAllStore(boolean isChecked) {
        // Both levels of flags are set to the same value. The rebind then sets the boxes with
        // their listeners removed, so no store or goods listener fires from this.
        for(ShoppingCartModel shoppingCartModel:getDatas()) {
            for(ShoppingCartModel.Goods goodsModel:shoppingCartModel.getGoods()) {
                goodsModel.setSel(isChecked);
                notifyDataSetChanged();
            }
            shoppingCartModel.setSel(isChecked);
            notifyDataSetChanged();
        }
    }

    /**
     * 计算购物车商品的总金额
     */
    public void getTotalPrice() {
        // Only selected goods count. Each adds its price times its quantity through CalculateUtils
        // and appends its id and a comma. Ids 3 and 7 build "3,7,", which is trimmed to "3,7"
        // before posting.
        double totalPrice = 0;
        int sel = 0;
        String params = "";
        for (ShoppingCartModel shoppingCartModel : getDatas()) {
            for (ShoppingCartModel.Goods goodsModel : shoppingCartModel.getGoods()) {
                if (goodsModel.isSel()) {
                    sel++;
                    totalPrice = CalculateUtils.sum(totalPrice, CalculateUtils.mul(goodsModel.getPrice(), goodsModel.getNum()));
                    params += goodsModel.getId() + ",";
                }
            }
        }
        // With nothing selected, the string is empty and trimming its last character would throw.
        // An empty id list, 0.0 and a count of 0 are posted instead.
        if (sel == 0) {
            EventBusUtil.post(new ShoppingCartEvent("", 0.0, 0));
        } else {
            EventBusUtil.post(new ShoppingCartEvent(params.substring(0, params.length() - 1), totalPrice, sel));
        }
    }


    /**
     * It is an inner class, so its listeners can call checkStore and getTotalPrice on the
     * enclosing store adapter.
     */
    public class ShoppingCartGoodsAdapter extends CommonAdapter<ShoppingCartModel.Goods> {

        /**
         * Index of the owning store in the outer list, fixed when the adapter is built.
         */
        int storePos;

        public ShoppingCartGoodsAdapter(Context context, List<ShoppingCartModel.Goods> datas, int layoutId,int storePos) {
            super(context, datas, layoutId);
            this.storePos=storePos;
        }

        @Override
        public  void convert(final ViewHolder viewHolder, final ShoppingCartModel.Goods goodsModel) {
            viewHolder.setText(R.id.tv_goods_price, goodsModel.getPrice() + "");
            final CheckBox cb = viewHolder.getView(R.id.cb_check_goods);
            final TextView etNum = viewHolder.getView(R.id.tv_goods_num);
            etNum.setText(goodsModel.getNum() + "");
            // As for the store box: the listener of the goods line the row showed before goes first.
            cb.setOnCheckedChangeListener(null);
            if (goodsModel.isSel()) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }

            //删除商品
            viewHolder.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is removed here. The subscriber gets the goods id, the store index
                    // and the goods row position to locate the line.
                    EventBusUtil.post(new ShoppingCartDeleteEvent(goodsModel.getId(), storePos, viewHolder.getLayoutPosition()));
                }
            });

            //减去商品件数
            viewHolder.setOnClickListener(R.id.iv_minus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is read back from the TextView. A value of 1 stops the minus
                    // button, so this button never takes a quantity below 1. The view, the model
                    // and the totals are all updated.
                    if (Integer.valueOf(etNum.getText().toString()) > 1) {
                        etNum.setText(Integer.valueOf(etNum.getText().toString()) - 1 + "");
                        goodsModel.setNum(goodsModel.getNum()-1);
                        getTotalPrice();
                    }
                }
            });

            //添加商品件数
            viewHolder.setOnClickListener(R.id.iv_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike minus, adding has no upper bound here.
                    etNum.setText(Integer.valueOf(etNum.getText().toString()) + 1 + "");
                    goodsModel.setNum(goodsModel.getNum()+1);
                    getTotalPrice();
                }
            });

            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    goodsModel.setSel(isChecked);
                    getTotalPrice();
                    // Only a press re-evaluates the owning store's box; a change made any other
                    // way updates just this line's flag and the totals.
                    if (buttonView.isPressed()) {
                        checkStore(storePos);
                    }
                }
            });
        }


        /**
         * 全選single商品
         */
        void checkAllGoods(boolean isChecked) {
            // Called when the store box is pressed. Every line of this store takes the store's
            // state, and the refresh redraws the boxes.
            for (ShoppingCartModel.Goods goodsModel:getDatas()) {
                goodsModel.setSel(isChecked);
                notifyDataSetChanged();
            }
        }

    }



}
