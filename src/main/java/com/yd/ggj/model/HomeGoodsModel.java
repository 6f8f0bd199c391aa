/*
 * Declares HomeGoodsModel as a ProductModel subclass that adds no members.
 */
package com.yd.ggj.model;

public class HomeGoodsModel extends ProductModel{
}
