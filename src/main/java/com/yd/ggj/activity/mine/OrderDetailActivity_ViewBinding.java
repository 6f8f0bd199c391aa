/*
 * Binds each annotated field of OrderDetailActivity to its view by id and routes clicks on tv_hui,
 * tv_red, tv_delete and iv_back to onViewClicked. The constructor fills the fields and attaches
 * the listeners, and unbind clears them. Clearing is what leaves the activity's view fields null,
 * which its detail callback checks before touching them.
 */
package com.yd.ggj.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.ggj.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * These four fields keep the clickable views so unbind can detach their listeners; iv_back has
   * no matching activity field.
   */
  private View view2131231236;

  private View view2131231272;

  private View view2131231199;

  private View view2131230924;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Binding to an activity searches its whole decor view, so ids anywhere in the window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has a
    // different type, so a layout change that drops one of these ids fails at bind time instead of
    // later.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.tvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'", TextView.class);
    target.tvDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.tv_discount_coupon, "field 'tvDiscountCoupon'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvNeedTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_need_total_price, "field 'tvNeedTotalPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // One lookup serves both the tvHui field and its click listener, so the same view object is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_hui, "field 'tvHui' and method 'onViewClicked'");
    target.tvHui = Utils.castView(view, R.id.tv_hui, "field 'tvHui'", TextView.class);
    view2131231236 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from sending
    // two requests through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red, "field 'tvRed' and method 'onViewClicked'");
    target.tvRed = Utils.castView(view, R.id.tv_red, "field 'tvRed'", TextView.class);
    view2131231272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131231199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind on the same binding throws, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null, so any code still running against the activity, such
    // as a late network callback, must check a field before using it.
    target.refreshLayout = null;
    target.tvTitle = null;
    target.viewLine = null;
    target.ivIcon = null;
    target.tvStatus = null;
    target.tvTips = null;
    target.tvUsername = null;
    target.tvAddress = null;
    target.rvOrder = null;
    target.tvGoodsTotalPrice = null;
    target.tvDiscountCoupon = null;
    target.tvFreight = null;
    target.tvNeedTotalPrice = null;
    target.tvTime = null;
    target.tvHui = null;
    target.tvRed = null;
    target.tvDelete = null;
    target.llBottom = null;

    // Detaching the listeners stops clicks from reaching onViewClicked once the target reference
    // is gone.
    view2131231236.setOnClickListener(null);
    view2131231236 = null;
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
    view2131231199.setOnClickListener(null);
    view2131231199 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
  }
}
