/*
 * Wires SendNeedActivity's views and clicks. The constructor looks up each required view by id
 * under the given root, which is the window's decor view by default, and assigns it to the
 * activity's field. It also routes clicks on tv_sgdq, iv_back and tv_tj to onViewClicked through
 * debouncing listeners, and keeps those three views so unbind can detach them.
 */
package com.yd.ggj.activity.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.ggj.R;

public class SendNeedActivity_ViewBinding implements Unbinder {
  private SendNeedActivity target;

  /**
   * These views are held only so unbind can clear their listeners. iv_back and tv_tj have no field
   * in the activity.
   */
  private View tvSgdqView;
  private View ivBackView;
  private View tvTjView;

  @UiThread
  public SendNeedActivity_ViewBinding(SendNeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendNeedActivity_ViewBinding(final SendNeedActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etLxr = Utils.findRequiredViewAsType(source, R.id.et_lxr, "field 'etLxr'", EditText.class);
    target.etLxdh = Utils.findRequiredViewAsType(source, R.id.et_lxdh, "field 'etLxdh'", EditText.class);
    // tv_sgdq is both a bound field and a click source, so it is found once, kept as a plain View
    // for the listener, and cast separately for the field.
    view = Utils.findRequiredView(source, R.id.tv_sgdq, "field 'tvSgdq' and method 'onViewClicked'");
    target.tvSgdq = Utils.castView(view, R.id.tv_sgdq, "field 'tvSgdq'", TextView.class);
    tvSgdqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etXxdz = Utils.findRequiredViewAsType(source, R.id.et_xxdz, "field 'etXxdz'", EditText.class);
    target.etYq = Utils.findRequiredViewAsType(source, R.id.et_yq, "field 'etYq'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tj, "method 'onViewClicked'");
    tvTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must run at most once, because a second call finds target null and throws. It clears every
   * bound field and removes each click listener so the views no longer call into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SendNeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etLxr = null;
    target.etLxdh = null;
    target.tvSgdq = null;
    target.etXxdz = null;
    target.etYq = null;

    tvSgdqView.setOnClickListener(null);
    tvSgdqView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTjView.setOnClickListener(null);
    tvTjView = null;
  }
}
