/*
 * Lists cart items grouped by merchant for order confirmation. Each outer row shows the merchant
 * name and holds a nested RecyclerView whose OrderGoodsAdapter binds that merchant's items. Each
 * item shows an image, a title, the quantity as "x" plus the count, and a price and specification.
 */
package com.yd.ggj.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.ImageUtils;
import com.yd.ggj.R;
import com.yd.ggj.model.CartInfoArrayBean;

import java.util.List;

public class AffirmOrderAdapter extends CommonAdapter<CartInfoArrayBean> {

    public AffirmOrderAdapter(Context context, List<CartInfoArrayBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CartInfoArrayBean cartInfoArrayBean) {

        TextView tv_store_name = holder.getView(R.id.tv_store_name);
        tv_store_name.setText(cartInfoArrayBean.getMer_name());
        RecyclerView rv_goods = holder.getView(R.id.rv_goods);
        // A new inner adapter and layout manager are created on every bind, so a recycled row
        // never keeps the previous merchant's items.
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(mContext,cartInfoArrayBean.getCartInfo(),R.layout.item_order_goods);
        rv_goods.setLayoutManager(new LinearLayoutManager(mContext));
        rv_goods.setAdapter(orderGoodsAdapter);
        tv_store_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
    /**
     * Inner adapter for the items of one merchant, backed by the list that the bean returns.
     */
    class OrderGoodsAdapter  extends CommonAdapter<CartInfoArrayBean.CartInfoBean>{

        public OrderGoodsAdapter(Context context, List<CartInfoArrayBean.CartInfoBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, CartInfoArrayBean.CartInfoBean cartInfoBean) {

            ImageView iv_goods = holder.getView(R.id.iv_goods);
            // The tv_tkcg view in the shared item layout is always hidden here.
            holder.setVisible(R.id.tv_tkcg,false);
            holder.setText(R.id.tv_title,cartInfoBean.getProductInfo().getStore_name());
            holder.setText(R.id.tv_num,"x"+cartInfoBean.getCart_num());
            ImageUtils.setImageUrlDefaultPlaceholder(mContext,iv_goods,cartInfoBean.getProductInfo().getImage());
            // Attribute info takes priority when present: the price is "¥ " plus the attribute's
            // price, and the specification is its getSuk value. Without it, the product's price
            // and store name fill the two fields.
            if(cartInfoBean.getProductInfo().getAttrInfo()!=null){
                holder.setText(R.id.tv_price,"¥ "+cartInfoBean.getProductInfo().getAttrInfo().getPrice());
                holder.setText(R.id.tv_goods_specification,cartInfoBean.getProductInfo().getAttrInfo().getSuk());
            }else {
                holder.setText(R.id.tv_price,"¥ "+cartInfoBean.getProductInfo().getPrice());
                holder.setText(R.id.tv_goods_specification,cartInfoBean.getProductInfo().getStore_name());
            }

        }

    }
}
