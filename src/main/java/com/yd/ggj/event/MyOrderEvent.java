/*
 * Carries an order action as a type, an order id and a list position, plus an optional unique
 * string. The three-argument constructor leaves unique null.
 */
package com.yd.ggj.event;

/**
 * EventBus
 *
 */

public class MyOrderEvent {

    public int type;
    public String id;
    public int pos;
    public String unique;

    public MyOrderEvent(int type, String id, int pos, String unique) {
        this.type = type;
        this.id = id;
        this.pos = pos;
        this.unique = unique;
    }

    public MyOrderEvent(int type, String id, int pos) {
        this.type = type;
        this.id = id;
        this.pos = pos;
    }
}
