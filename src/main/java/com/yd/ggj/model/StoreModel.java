/*
 * Holds one store's profile as plain fields. The class implements Serializable so the whole object
 * can go into an Intent extra, and because all its fields are Strings or ints they serialize with
 * no extra work. It has no logic and declares no serialVersionUID, so the runtime derives one from
 * the class.
 */
package com.yd.ggj.model;

import java.io.Serializable;

/**
 * One store (merchant): name, cover (main) and logo (image), where it is, monthly sales, goods
 * count, score (0..5) and phone. Serializable: the store screen hands it to its introduction.
 */
public class StoreModel implements Serializable {
    private int id;
    private String merchant_name;
    private String main;
    private String image;
    /**
     * province, city, district and address together make up the location; nothing in this class
     * joins them.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * sales and num are Strings, so compare or sum them only after parsing.
     */
    private String sales;
    private String num;
    /**
     * score is an int, so it holds whole values only, and it is 0 when never set.
     */
    private int score;
    /**
     * The contact phone is kept as a String, so leading zeros and separators survive.
     */
    private String link_tel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getLink_tel() {
        return link_tel;
    }

    public void setLink_tel(String link_tel) {
        this.link_tel = link_tel;
    }
}
