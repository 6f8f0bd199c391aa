/*
 * Connects the fragment's annotated view fields to the views found by id under source, and gives
 * the settlement view a click listener that calls onViewClicked. The constructor needs the
 * inflated root, since every lookup fails if its id is missing. unbind undoes all of this,
 * clearing the fields and the listener, and a second call throws.
 */
package com.yd.ggj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.ggj.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private ShoppingCartFragment target;
    /**
     * Keeps the settlement view so unbind can still remove its listener after the fragment's own
     * field is cleared.
     */
    private View view7f090438;

    @UiThread
    public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
        this.target = target;

        View view;
        // The required lookup throws if the id is missing or the view has another type, so a
        // layout change shows up at bind time.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvShoppingCar = Utils.findRequiredViewAsType(source, R.id.rv_shopping_car, "field 'rvShoppingCar'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.cbCheckAll = Utils.findRequiredViewAsType(source, R.id.cb_check_all, "field 'cbCheckAll'", CheckBox.class);
        target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        // Looked up once and used both for the field and for the click handler, since both use the
        // same id.
        view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tv_settlement' and method 'onViewClicked'");
        target.tv_settlement = Utils.castView(view, R.id.tv_settlement, "field 'tv_settlement'", TextView.class);
        view7f090438 = view;
        // The debouncing listener ignores a click that follows another too closely, so a rapid
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShoppingCartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rvShoppingCar = null;
        target.refreshLayout = null;
        target.cbCheckAll = null;
        target.tvHeji = null;
        target.tvTotal = null;
        target.tv_settlement = null;

        // Drops the listener, which holds a reference to the fragment, so the view no longer keeps
        // it alive.
        view7f090438.setOnClickListener(null);
        view7f090438 = null;

    }
}
