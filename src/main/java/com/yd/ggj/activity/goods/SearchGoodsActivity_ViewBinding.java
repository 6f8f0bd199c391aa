/*
 * Connects SearchGoodsActivity's annotated fields to views found under a root view and sends
 * clicks on five views to its onViewClicked. A constructor must run before the activity reads
 * those fields. unbind undoes the work by nulling each bound field and detaching each click
 * listener, and it may run only once.
 */
package com.yd.ggj.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.ggj.R;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here marks the binding as already released.
   */
  private SearchGoodsActivity target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners. iv_back and
   * tv_search have no field in the activity.
   */
  private View view2131231280;

  private View view2131230924;

  private View view2131231237;

  private View view2131231333;

  private View view2131231346;

  @UiThread
  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws with this description if the id is not found, and castView does the
    // same for a view of the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_zhpx, "field 'tvZhpx' and method 'onViewClicked'");
    target.tvZhpx = Utils.castView(view, R.id.tv_zhpx, "field 'tvZhpx'", TextView.class);
    view2131231346 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks and passes each accepted view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xlyx, "field 'tvXlyx' and method 'onViewClicked'");
    target.tvXlyx = Utils.castView(view, R.id.tv_xlyx, "field 'tvXlyx'", TextView.class);
    view2131231333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jg, "field 'tvJg' and method 'onViewClicked'");
    target.tvJg = Utils.castView(view, R.id.tv_jg, "field 'tvJg'", TextView.class);
    view2131231237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131231280 = view;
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
    SearchGoodsActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, which is what its refreshLayout null
    // checks guard against.
    target.tvTitle = null;
    target.tvZhpx = null;
    target.tvXlyx = null;
    target.tvJg = null;
    target.rvGoods = null;
    target.etSearch = null;
    target.refreshLayout = null;

    // Detaching the listeners stops the views from holding the activity through these click
    // callbacks.
    view2131231346.setOnClickListener(null);
    view2131231346 = null;
    view2131231333.setOnClickListener(null);
    view2131231333 = null;
    view2131231237.setOnClickListener(null);
    view2131231237 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
  }
}
