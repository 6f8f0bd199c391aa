/*
 * Holds one integer pay state behind a getter and setter.
 */
package com.yd.ggj.bean;

public class PayStateBean {

    int payState;

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }
}
