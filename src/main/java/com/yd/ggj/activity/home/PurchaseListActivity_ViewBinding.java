/*
 * Connects PurchaseListActivity's title, tab layout and pager fields and its back handler to views
 * by id, and releases them in unbind. The constructor fails at once if a view is missing or of the
 * wrong type, such as a tablayout id that is not a TabLayout. unbind may be called only once.
 */
package com.yd.ggj.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.ggj.R;

public class PurchaseListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is caught.
   */
  private PurchaseListActivity target;

  /**
   * Remembered only so its click listener can be removed later.
   */
  private View ivBackView;

  @UiThread
  public PurchaseListActivity_ViewBinding(PurchaseListActivity target) {
    // Uses the decor view as root, so the ids must be in this activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseListActivity_ViewBinding(final PurchaseListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The requested class is checked too, so a view of another type under this id throws here.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener collapses rapid taps into one call.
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
    PurchaseListActivity target = this.target;
    // Refuses a second unbind with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tablayout = null;
    target.viewpager = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
