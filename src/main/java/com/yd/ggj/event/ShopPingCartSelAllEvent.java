/*
 * Carries whether every store in the cart is selected; ShoppingCartAdapter.checkAll posts it.
 */
package com.yd.ggj.event;

public class ShopPingCartSelAllEvent {

    // 是否全选
    public boolean isSelAll;

    public ShopPingCartSelAllEvent(boolean isSelAll) {
        this.isSelAll = isSelAll;
    }
}
