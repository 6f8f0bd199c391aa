/*
 * Holds the server's answer for an order about to be placed. The goods come as one
 * CartInfoArrayBean per store, each with its item lines, and priceGroup carries the sums.
 */
package com.yd.ggj.model;

import java.util.List;

/**
 * An order being confirmed: the key the payment names it by, its goods grouped by store and its
 * prices (goods total, freight, amount to pay).
 */
public class AffirmOrderModel {
    private String orderKey;
    /**
     * One entry per store, in the order the server sent them.
     */
    private List<CartInfoArrayBean> cartInfoArray;
    private PriceGroupBean priceGroup;

    public String getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public List<CartInfoArrayBean> getCartInfoArray() {
        return cartInfoArray;
    }

    public void setCartInfoArray(List<CartInfoArrayBean> cartInfoArray) {
        this.cartInfoArray = cartInfoArray;
    }

    public PriceGroupBean getPriceGroup() {
        return priceGroup;
    }

    public void setPriceGroup(PriceGroupBean priceGroup) {
        this.priceGroup = priceGroup;
    }

    /**
     * The three amounts stay text as the server gives them; nothing here parses or adds them.
     */
    public static class PriceGroupBean {
        private String totalMoney;
        private String storePostage;
        private String totalPrice;

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getStorePostage() {
            return storePostage;
        }

        public void setStorePostage(String storePostage) {
            this.storePostage = storePostage;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
