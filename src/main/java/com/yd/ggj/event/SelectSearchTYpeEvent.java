/*
 * Carries the chosen search category as a string.
 */
package com.yd.ggj.event;

/**
 * 选择搜索内容分类
 */

public class SelectSearchTYpeEvent {
    public String type;

    public SelectSearchTYpeEvent(String type) {
        this.type = type;
    }
}
