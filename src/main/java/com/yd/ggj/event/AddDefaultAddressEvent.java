/*
 * Carries the previous and the new list position of the default address.
 */
package com.yd.ggj.event;

/**
 * 设置默认地址
 */

public class AddDefaultAddressEvent {
    public int lastPos;
    public int nowPos;

    public AddDefaultAddressEvent(int lastPos, int nowPos) {
        this.lastPos = lastPos;
        this.nowPos = nowPos;
    }
}
