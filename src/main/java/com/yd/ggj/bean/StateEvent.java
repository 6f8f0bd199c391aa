/*
 * Holds one integer status behind a getter and setter.
 */
package com.yd.ggj.bean;

public class StateEvent {

    int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
