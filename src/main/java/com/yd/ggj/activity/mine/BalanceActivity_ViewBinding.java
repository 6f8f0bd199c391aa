/*
 * Binds BalanceActivity's views. The constructor looks up the title, balance and transaction-list
 * views by id and stores them in the activity's fields. It wires the back view to onViewClicked
 * through DebouncingOnClickListener and keeps that view so its listener can be removed. unbind
 * nulls the three fields and detaches the listener. A second call to unbind throws.
 */
package com.yd.ggj.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.ggj.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  private View view2131230924;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // The window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.rvTransactionDetail = Utils.findRequiredViewAsType(source, R.id.rv_transaction_detail, "field 'rvTransactionDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // Clearing target right after this check makes any later unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBalance = null;
    target.rvTransactionDetail = null;

    // Removing the listener stops clicks from reaching the activity after unbinding.
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
  }
}
