/*
 * Holds the user record carried by the login, register and forgetPassword answers, as plain fields
 * with getters and setters and no logic. Int fields that are never set stay 0, so an unset is_vip
 * reads as not VIP and an unset couponCount as no coupons.
 */
package com.yd.ggj.model;

/**
 * The logged-in user as answered by login, register and forgetPassword (saved by
 * PrefsUtil.setUser). is_vip is 1 for a VIP.
 */
public class UserBean {

    /**
     * uid is kept as a String, the same form the tests read back through PrefsUtil.getUserId.
     */
    private String uid;
    private String avatar;
    /**
     * The balance is a String, so parse it before any arithmetic.
     */
    private String now_money;
    private int integral;
    private String nickname;
    private String phone;
    private int pay_count;
    private int sign_num;
    private int sign_count;
    private int status;
    private int couponCount;
    private int like;
    /**
     * vip_date is a String, and nothing in this class parses it.
     */
    private String vip_date;
    /**
     * This is an int flag rather than a boolean: test is_vip == 1, because any other value,
     * including the default 0, means not VIP.
     */
    private int is_vip;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNow_money() {
        return now_money;
    }

    public void setNow_money(String now_money) {
        this.now_money = now_money;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPay_count() {
        return pay_count;
    }

    public void setPay_count(int pay_count) {
        this.pay_count = pay_count;
    }

    public int getSign_num() {
        return sign_num;
    }

    public void setSign_num(int sign_num) {
        this.sign_num = sign_num;
    }

    public int getSign_count() {
        return sign_count;
    }

    public void setSign_count(int sign_count) {
        this.sign_count = sign_count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getVip_date() {
        return vip_date;
    }

    public void setVip_date(String vip_date) {
        this.vip_date = vip_date;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }
}
