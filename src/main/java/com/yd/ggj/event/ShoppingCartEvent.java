package com.yd.ggj.event;

public class ShoppingCartEvent {

    // 选中商品的id，以逗号分隔
    public String ids;
    // 合计金额
    public double price;
    // 选中件数
    public int num;

    /**
     * Posted by ShoppingCartAdapter.getTotalPrice with the selected goods lines.
     */
    public ShoppingCartEvent(String ids, double price, int num) {
        this.ids = ids;
        this.price = price;
        this.num = num;
    }
}
