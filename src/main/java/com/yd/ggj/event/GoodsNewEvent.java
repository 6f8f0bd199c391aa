/*
 * Carries an order model with an integer type and a list position. The model is reachable both as
 * a public field and through its getter and setter. The type and position are public fields only.
 */
package com.yd.ggj.event;

import com.yd.ggj.model.OrderListModel;

/**
 * EventBus
 *
 */

public class GoodsNewEvent {

    public OrderListModel orderListModel;
    public int type;
    public int pos;

    public GoodsNewEvent(OrderListModel orderListModel, int type,int pos) {
        this.orderListModel = orderListModel;
        this.type = type;
        this.pos=pos;
    }

    public OrderListModel getOrderListModel() {
        return orderListModel;
    }

    public void setOrderListModel(OrderListModel orderListModel) {
        this.orderListModel = orderListModel;
    }
}
