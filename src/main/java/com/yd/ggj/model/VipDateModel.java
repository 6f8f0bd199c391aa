package com.yd.ggj.model;

/**
 * One VIP plan: its name (e.g. "一年") and its price in yuan.
 */
public class VipDateModel {
    private String name;
    private String money;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
