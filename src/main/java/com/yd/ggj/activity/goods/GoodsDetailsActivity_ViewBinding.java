/*
 * Connects GoodsDetailsActivity to its layout. The constructor looks up each required view under
 * the given root, assigns the activity's annotated fields, and attaches debouncing click listeners
 * that all forward to onViewClicked. Each clickable view is also kept in a field here so unbind
 * can detach its listener. unbind nulls the activity's view fields, which the null check in
 * getGoodsDetails depends on, and it may run only once.
 */
package com.yd.ggj.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.yd.ggj.R;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and then used as the marker that the bindings are already gone.
   */
  private GoodsDetailsActivity target;

  /**
   * Each view field of this kind holds one clickable view so its listener can be removed in
   * unbind.
   */
  private View view2131230937;

  private View view2131230924;

  private View view2131231296;

  private View view2131231196;

  private View view2131231289;

  private View view2131231183;

  private View view2131231039;

  private View view2131231052;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    // view is reused for every clickable lookup and is copied into its own field right after each
    // one.
    View view;
    target.mGbannerBg = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mGbannerBg'", BGABanner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // iv_right is both a field and a click target, so it is found once and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131230937 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tvSpecification'", TextView.class);
    target.tvYuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_yuan_price, "field 'tvYuanPrice'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tvPj = Utils.findRequiredViewAsType(source, R.id.tv_pj, "field 'tvPj'", TextView.class);
    target.tvhp = Utils.findRequiredViewAsType(source, R.id.tv_hp, "field 'tvhp'", TextView.class);
    // Views bound only for clicks are not stored on the activity; this class holds their only
    // reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "method 'onViewClicked'");
    view2131231296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onViewClicked'");
    view2131231196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping_cart, "method 'onViewClicked'");
    view2131231289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all_comment, "method 'onViewClicked'");
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_specification, "method 'onViewClicked'");
    view2131231052 = view;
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
    GoodsDetailsActivity target = this.target;
    // A second call throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these nulled, the success callback in the activity can tell that binding has ended.
    target.mGbannerBg = null;
    target.tvTitle = null;
    target.view_line = null;
    target.ivRight = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvSpecification = null;
    target.tvYuanPrice = null;
    target.rvComment = null;
    target.webview = null;
    target.tvPj = null;
    target.tvhp = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the activity through those listeners.
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131231296.setOnClickListener(null);
    view2131231296 = null;
    view2131231196.setOnClickListener(null);
    view2131231196 = null;
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
  }
}
