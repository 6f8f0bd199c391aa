/*
 * Carries the list position of the address to delete.
 */
package com.yd.ggj.event;

/**
 * 删除地址
 */

public class DeleteAddressEvent {
    public int pos;

    public DeleteAddressEvent(int pos) {
        this.pos = pos;
    }
}
