/*
 * Binds the VIP dialog's status text, expiry text and plan grid into a RechargeVipActivity, and
 * sends taps on the close icon and the pay button to its onViewClicked. The two clickable views
 * are kept so that unbind can remove their listeners, and unbind clears every bound field.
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

public class RechargeVipActivity_ViewBinding implements Unbinder {
  private RechargeVipActivity target;

  private View view2131230925;

  private View view2131231345;

  @UiThread
  public RechargeVipActivity_ViewBinding(RechargeVipActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeVipActivity_ViewBinding(final RechargeVipActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws here, with the field named in the message.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvYxq = Utils.findRequiredViewAsType(source, R.id.tv_yxq, "field 'tvYxq'", TextView.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131230925 = view;
    // Debouncing drops a repeat tap while the first is handled, so one double tap on pay cannot
    // start two charges.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhifu, "method 'onViewClicked'");
    view2131231345 = view;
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
    RechargeVipActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvYxq = null;
    target.rvDate = null;

    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
  }
}
