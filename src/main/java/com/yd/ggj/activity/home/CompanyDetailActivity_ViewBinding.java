/*
 * Looks up each view the activity's layout must contain, assigns it to the matching field of
 * CompanyDetailActivity, and routes clicks on the contact and back views to onViewClicked. It
 * keeps the target and the two clickable views so that unbind can null the fields and drop the
 * listeners. unbind may run only once.
 */
package com.yd.ggj.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.common.custom.CircleImageView;
import com.yd.ggj.R;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
  private CompanyDetailActivity target;

  private View tvLxkfView;
  private View ivBackView;

  @UiThread
  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    // Binding against the window's decor view lets the lookups reach every view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // quoted field in its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGsmc = Utils.findRequiredViewAsType(source, R.id.tv_gsmc, "field 'tvGsmc'", TextView.class);
    target.tvFddbr = Utils.findRequiredViewAsType(source, R.id.tv_fddbr, "field 'tvFddbr'", TextView.class);
    target.tvZczj = Utils.findRequiredViewAsType(source, R.id.tv_zczj, "field 'tvZczj'", TextView.class);
    target.tvClrq = Utils.findRequiredViewAsType(source, R.id.tv_clrq, "field 'tvClrq'", TextView.class);
    target.tvXydm = Utils.findRequiredViewAsType(source, R.id.tv_xydm, "field 'tvXydm'", TextView.class);
    target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
    target.tvDz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvDz'", TextView.class);
    target.tvYx = Utils.findRequiredViewAsType(source, R.id.tv_yx, "field 'tvYx'", TextView.class);
    target.tvJyfw = Utils.findRequiredViewAsType(source, R.id.tv_jyfw, "field 'tvJyfw'", TextView.class);
    // The contact view is both a field and a click source. It is found once, cast for the field,
    // and kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.tv_lxkf, "field 'tvLxkf' and method 'onViewClicked'");
    target.tvLxkf = Utils.castView(view, R.id.tv_lxkf, "field 'tvLxkf'", TextView.class);
    tvLxkfView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    CompanyDetailActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the activity's tvName null check relies on to skip a network
    // result that arrives late.
    target.tvTitle = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvGsmc = null;
    target.tvFddbr = null;
    target.tvZczj = null;
    target.tvClrq = null;
    target.tvXydm = null;
    target.tvLxdh = null;
    target.tvDz = null;
    target.tvYx = null;
    target.tvJyfw = null;
    target.tvLxkf = null;

    // Clearing the listeners stops the views from holding the anonymous listeners that reference
    // target.
    tvLxkfView.setOnClickListener(null);
    tvLxkfView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
