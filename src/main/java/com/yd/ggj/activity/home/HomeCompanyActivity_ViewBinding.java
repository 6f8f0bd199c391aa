/*
 * Binds HomeCompanyActivity's annotated fields to views found by id under one root view, and
 * routes clicks on four views to onViewClicked. Each click goes through a
 * DebouncingOnClickListener. unbind nulls the activity's view fields, detaches those click
 * listeners, and can run only once.
 */
package com.yd.ggj.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.ggj.R;

public class HomeCompanyActivity_ViewBinding implements Unbinder {
  private HomeCompanyActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View tvAreaView;
  private View tvDcsjView;
  private View ivBackView;
  private View tvSearchView;

  @UiThread
  public HomeCompanyActivity_ViewBinding(HomeCompanyActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCompanyActivity_ViewBinding(final HomeCompanyActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if an id is missing or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // Debouncing drops a second click that follows too closely, so one tap cannot start two
    // actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dcsj, "field 'tv_dcsj' and method 'onViewClicked'");
    target.tv_dcsj = Utils.castView(view, R.id.tv_dcsj, "field 'tv_dcsj'", TextView.class);
    tvDcsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDr = Utils.findRequiredViewAsType(source, R.id.rl_dr, "field 'rlDr'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Back and search have no field; only their click handler is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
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
    HomeCompanyActivity target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is why getCompanyList's callbacks
    // check refreshLayout and rlDr before using views.
    target.tvTitle = null;
    target.tvArea = null;
    target.etSearch = null;
    target.rvList = null;
    target.tvNum = null;
    target.tv_dcsj = null;
    target.rlDr = null;
    target.refreshLayout = null;

    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvDcsjView.setOnClickListener(null);
    tvDcsjView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
