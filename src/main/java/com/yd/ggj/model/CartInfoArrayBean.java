package com.yd.ggj.model;

import java.util.List;

/**
 * The goods of one store in an order: the store's name and a line per goods item.
 */
public class CartInfoArrayBean {
    private String mer_name;
    private List<CartInfoBean> cartInfo;

    public String getMer_name() {
        return mer_name;
    }

    public void setMer_name(String mer_name) {
        this.mer_name = mer_name;
    }

    public List<CartInfoBean> getCartInfo() {
        return cartInfo;
    }

    public void setCartInfo(List<CartInfoBean> cartInfo) {
        this.cartInfo = cartInfo;
    }

    /**
     * A count of one goods item, with its SKU when it has attributes (attrInfo, else null): the
     * same as a goods line of an order.
     */
    public static class CartInfoBean extends OrderListModel.CartInfoBean.InfoBean {
    }
}
