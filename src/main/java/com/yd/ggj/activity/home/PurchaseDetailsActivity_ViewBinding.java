/*
 * Connects PurchaseDetailsActivity's five annotated TextViews and its back-button handler to views
 * found by id, and reverses that in unbind. The constructor requires every id to be present with
 * the declared type. unbind nulls the fields and removes the click listener, and it may run only
 * once.
 */
package com.yd.ggj.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.ggj.R;

public class PurchaseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the bindings as already released.
   */
  private PurchaseDetailsActivity target;

  /**
   * Held so unbind can remove the click listener it attached.
   */
  private View ivBackView;

  @UiThread
  public PurchaseDetailsActivity_ViewBinding(PurchaseDetailsActivity target) {
    // Searches from the window's decor view, so the ids must come from the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseDetailsActivity_ViewBinding(final PurchaseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time when the id is missing or not a TextView, naming the field in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLxr = Utils.findRequiredViewAsType(source, R.id.tv_lxr, "field 'tvLxr'", TextView.class);
    target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
    target.tvLxdz = Utils.findRequiredViewAsType(source, R.id.tv_lxdz, "field 'tvLxdz'", TextView.class);
    target.tvCgxq = Utils.findRequiredViewAsType(source, R.id.tv_cgxq, "field 'tvCgxq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDetailsActivity target = this.target;
    // Calling unbind twice is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLxr = null;
    target.tvLxdh = null;
    target.tvLxdz = null;
    target.tvCgxq = null;

    // Detaching the listener releases the anonymous class's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
