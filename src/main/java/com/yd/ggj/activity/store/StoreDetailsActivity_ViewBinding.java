/*
 * Binds StoreDetailsActivity's layout. The constructor finds each view by id under the given root,
 * assigns it to the matching activity field and, for five ids, attaches a click listener that
 * forwards to onViewClicked(View). iv_store, tv_all_classify and tv_rank are both fields and click
 * targets; tv_store_introduction and tv_customer_service are click targets only. The clickable
 * views are held here so that unbind can detach their listeners after it nulls the activity's
 * fields, and unbind may run only once.
 */
package com.yd.ggj.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.common.custom.CircleImageView;
import com.yd.common.custom.MyRatingBar;
import com.yd.ggj.R;

public class StoreDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as spent.
   */
  private StoreDetailsActivity target;

  private View view7f0900df;

  private View view7f09019f;

  private View view7f0901e9;

  private View view7f080117;

  private View view7f080158;

  @UiThread
  public StoreDetailsActivity_ViewBinding(StoreDetailsActivity target) {
    // The decor view is the root of the whole window, so an id anywhere in the content layout
    // resolves.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailsActivity_ViewBinding(final StoreDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with the quoted description, so the layout and
    // the activity's field types must stay in step.
    target.civStoreLogo = Utils.findRequiredViewAsType(source, R.id.civ_store_logo, "field 'civStoreLogo'", CircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    // Found once, cast for the field, and kept in view7f0900df for unbind.
    view = Utils.findRequiredView(source, R.id.iv_store, "field 'ivStore' and method 'onViewClicked'");
    target.ivStore = Utils.castView(view, R.id.iv_store, "field 'ivStore'", ImageView.class);
    view7f0900df = view;
    // The debouncing listener filters out rapid repeat clicks before it calls the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", MyRatingBar.class);
    target.tvStoreScore = Utils.findRequiredViewAsType(source, R.id.tv_store_score, "field 'tvStoreScore'", TextView.class);
    target.civSmallIcon = Utils.findRequiredViewAsType(source, R.id.civ_small_icon, "field 'civSmallIcon'", CircleImageView.class);
    target.tvSmallName = Utils.findRequiredViewAsType(source, R.id.tv_small_name, "field 'tvSmallName'", TextView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.playButton, "field 'playButton'", ButtonBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ctlTitle = Utils.findRequiredViewAsType(source, R.id.ctl_title, "field 'ctlTitle'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_classify, "field 'tvAllClassify' and method 'onViewClicked'");
    target.tvAllClassify = Utils.castView(view, R.id.tv_all_classify, "field 'tvAllClassify'", TextView.class);
    view7f09019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank, "field 'tvRank' and method 'onViewClicked'");
    target.tvRank = Utils.castView(view, R.id.tv_rank, "field 'tvRank'", TextView.class);
    view7f0901e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    // Assigned here and nulled in unbind. The activity's network callbacks test this field for
    // null to tell whether the views are still bound.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.cdlContent = Utils.findRequiredViewAsType(source, R.id.cdl_content, "field 'cdlContent'", CoordinatorLayout.class);
    // This id has no field on the activity; the lookup only serves to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_store_introduction, "method 'onViewClicked'");
    view7f080117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onViewClicked'");
    view7f080158 = view;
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
    StoreDetailsActivity target = this.target;
    // Stops a second unbind before it touches fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civStoreLogo = null;
    target.tvStoreName = null;
    target.ivStore = null;
    target.rb = null;
    target.tvStoreScore = null;
    target.civSmallIcon = null;
    target.tvSmallName = null;
    target.playButton = null;
    target.toolbar = null;
    target.ctlTitle = null;
    target.appBar = null;
    target.tvAllClassify = null;
    target.tvRank = null;
    target.rvRecommend = null;
    target.refreshLayout = null;
    target.cdlContent = null;

    // Each listener captures the activity, so detaching them drops the views' references to it.
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f09019f.setOnClickListener(null);
    view7f09019f = null;
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
    view7f080117.setOnClickListener(null);
    view7f080117 = null;
    view7f080158.setOnClickListener(null);
    view7f080158 = null;
  }
}
