/*
 * Carries the list position of the image to close.
 */
package com.yd.ggj.event;

/**
 * 关闭图片
 */

public class CloseImageEvent {

    public int pos;

    public CloseImageEvent(int pos) {
        this.pos = pos;
    }
}
