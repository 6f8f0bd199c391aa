package com.yd.ggj.model;

import java.util.List;

/**
 * One store of the cart with its goods; sel marks the store (or a goods line) as selected.
 */
public class ShoppingCartModel {

    private List<Goods> goods;
    private String name;
    private boolean sel;

    public ShoppingCartModel(List<Goods> goods, String name) {
        this.goods = goods;
        this.name = name;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public String getName() {
        return name;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    /**
     * One goods line: its cart id, unit price and count (starting at 1).
     */
    public static class Goods {
        private double price;
        private String id;
        private int num = 1;
        private boolean sel;

        public Goods(double price, String id) {
            this.price = price;
            this.id = id;
        }

        public double getPrice() {
            return price;
        }

        public String getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public boolean isSel() {
            return sel;
        }

        public void setSel(boolean sel) {
            this.sel = sel;
        }
    }
}
