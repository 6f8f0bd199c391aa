/*
 * Butter Knife view binding for OrderFragment: the constructor finds the recycler and refresh
 * views in the source layout by id and writes them into the fragment's fields, failing if either
 * is missing, and unbind sets both fields back to null.
 */
package com.yd.ggj.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.ggj.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvOrder'", RecyclerView.class);
    target.srlOrder = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'srlOrder'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind call fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
    target.srlOrder = null;
  }
}
