/*
 * Holds one order's details as plain fields with getters and setters: the recipient's name, phone
 * and address, the amounts as strings, the time it was added, and its goods as a list of
 * CartInfoArrayBean. It has no logic, and every field stays null until its setter is called.
 */
package com.yd.ggj.model;

import java.util.List;

/**
 * One order: where it goes, its prices (total_price is the amount paid) and its goods by store.
 */
public class OrderDetailModel {
    private String real_name;
    private String user_phone;
    private String user_address;
    /**
     * Kept as a String like the other amounts, so a caller must parse it before doing any
     * arithmetic.
     */
    private String total_price;
    private String coupon_price;
    private String pay_postage;
    private String add_time;
    /**
     * Null until setCartInfoArray is called; the getter returns the same list object it was given,
     * so changes made through either reference show up in both.
     */
    private List<CartInfoArrayBean> cartInfoArray;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getPay_postage() {
        return pay_postage;
    }

    public void setPay_postage(String pay_postage) {
        this.pay_postage = pay_postage;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public List<CartInfoArrayBean> getCartInfoArray() {
        return cartInfoArray;
    }

    public void setCartInfoArray(List<CartInfoArrayBean> cartInfoArray) {
        this.cartInfoArray = cartInfoArray;
    }
}
