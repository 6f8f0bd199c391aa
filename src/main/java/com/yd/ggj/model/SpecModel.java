/*
 * Holds one SKU as five plain fields with getters and setters and no logic.
 */
package com.yd.ggj.model;

/**
 * One SKU of a goods item: the chosen values (suk), its key (unique), picture, price and stock.
 */
public class SpecModel {
    private String suk;
    /**
     * Uses the same field name, unique, that OrderListModel's goods lines use for their key.
     */
    private String unique;
    private String image;
    private String price;
    /**
     * stock is an int, so an unset value reads as 0, while price stays a String and needs parsing
     * before any arithmetic.
     */
    private int stock;

    public String getSuk() {
        return suk;
    }

    public void setSuk(String suk) {
        this.suk = suk;
    }

    public String getUnique() {
        return unique;
    }

    public void setUnique(String unique) {
        this.unique = unique;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
