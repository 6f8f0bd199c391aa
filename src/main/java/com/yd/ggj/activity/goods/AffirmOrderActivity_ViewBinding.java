/*
 * Binds an AffirmOrderActivity's views from a root view into the activity's fields, wires four
 * clickable views to its one onViewClicked(View) handler, and undoes all of it in unbind. The
 * one-argument constructor searches the activity window's decor view, so the content layout must
 * already be set when it runs. Each required lookup throws with a message naming the field or
 * method if the id is absent or the view has another type. The clickable views are kept in fields
 * only so unbind can detach their listeners, and unbind may run once per binding.
 */
package com.yd.ggj.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.ggj.R;

public class AffirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private AffirmOrderActivity target;

  private View view2131230924;

  private View view2131231038;

  private View view2131231041;

  private View view2131231314;

  @UiThread
  public AffirmOrderActivity_ViewBinding(AffirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AffirmOrderActivity_ViewBinding(final AffirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'", TextView.class);
    target.tvDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.tv_discount_coupon, "field 'tvDiscountCoupon'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvAmountPrice = Utils.findRequiredViewAsType(source, R.id.tv_amount_price, "field 'tvAmountPrice'", TextView.class);
    target.rvMer = Utils.findRequiredViewAsType(source, R.id.rv_mer, "field 'rvMer'", RecyclerView.class);
    // The back button, address row, coupon row and pay button all call the same handler with the
    // clicked view, so onViewClicked must branch on that view's id to tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230924 = view;
    // DebouncingOnClickListener drops repeat clicks that land before the previous one has been
    // handled, so a quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    view2131231038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_discount_coupon, "method 'onViewClicked'");
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "method 'onViewClicked'");
    view2131231314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AffirmOrderActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvUsername = null;
    target.tvAddress = null;
    target.tvGoodsTotalPrice = null;
    target.tvDiscountCoupon = null;
    target.tvFreight = null;
    target.tvAmountPrice = null;
    target.rvMer = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // activity through the anonymous listener.
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131231314.setOnClickListener(null);
    view2131231314 = null;
  }
}
