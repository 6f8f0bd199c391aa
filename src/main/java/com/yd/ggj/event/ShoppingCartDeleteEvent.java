/*
 * Posted by a goods delete button with the goods id, its store index and its row position. The
 * receiver does the removal.
 */
package com.yd.ggj.event;

public class ShoppingCartDeleteEvent {

    public String id;
    // 商店位置
    public int parentPos;
    // 商品位置，用于定位删除
    public int childPos;

    public ShoppingCartDeleteEvent(String id, int parentPos,int childPos) {
        this.id = id;
        this.parentPos = parentPos;
        this.childPos = childPos;
    }
}
