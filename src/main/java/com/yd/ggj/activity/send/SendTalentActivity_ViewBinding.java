/*
 * Wires SendTalentActivity's layout to its fields and click handler. The constructor finds each
 * view by id under the given root and assigns it to the matching activity field. It routes clicks
 * on tv_kgsj, tv_sgdq, iv_back and tv_tj to the one onViewClicked(View). The clickable views are
 * also held here so that unbind can detach their listeners, and unbind may run only once.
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

public class SendTalentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private SendTalentActivity target;

  private View view7f09019f;

  private View view7f0901b5;

  private View view7f080158;

  private View view7f080188;

  @UiThread
  public SendTalentActivity_ViewBinding(SendTalentActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's view
    // tree resolves.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendTalentActivity_ViewBinding(final SendTalentActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with the quoted description, so the layout and
    // the field types must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etLxr = Utils.findRequiredViewAsType(source, R.id.et_lxr, "field 'etLxr'", EditText.class);
    target.etLxdh = Utils.findRequiredViewAsType(source, R.id.et_lxdh, "field 'etLxdh'", EditText.class);
    target.etGz = Utils.findRequiredViewAsType(source, R.id.et_gz, "field 'etGz'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // in view7f09019f for unbind.
    view = Utils.findRequiredView(source, R.id.tv_kgsj, "field 'tvKgsj' and method 'onViewClicked'");
    target.tvKgsj = Utils.castView(view, R.id.tv_kgsj, "field 'tvKgsj'", TextView.class);
    view7f09019f = view;
    // The debouncing listener filters out rapid repeat clicks before it calls the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sgdq, "field 'tvSgdq' and method 'onViewClicked'");
    target.tvSgdq = Utils.castView(view, R.id.tv_sgdq, "field 'tvSgdq'", TextView.class);
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etXxdz = Utils.findRequiredViewAsType(source, R.id.et_xxdz, "field 'etXxdz'", EditText.class);
    target.etRs = Utils.findRequiredViewAsType(source, R.id.et_rs, "field 'etRs'", EditText.class);
    target.etTs = Utils.findRequiredViewAsType(source, R.id.et_ts, "field 'etTs'", EditText.class);
    target.etYq = Utils.findRequiredViewAsType(source, R.id.et_yq, "field 'etYq'", EditText.class);
    target.etYsjg = Utils.findRequiredViewAsType(source, R.id.et_ysjg, "field 'etYsjg'", EditText.class);
    // iv_back and tv_tj have no field on the activity and are looked up only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tj, "method 'onViewClicked'");
    view7f080188 = view;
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
    SendTalentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etLxr = null;
    target.etLxdh = null;
    target.etGz = null;
    target.tvKgsj = null;
    target.tvSgdq = null;
    target.etXxdz = null;
    target.etRs = null;
    target.etTs = null;
    target.etYq = null;
    target.etYsjg = null;

    // Each listener captures the activity, so detaching them drops the views' references to it.
    view7f09019f.setOnClickListener(null);
    view7f09019f = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
    view7f080158.setOnClickListener(null);
    view7f080158 = null;
    view7f080188.setOnClickListener(null);
    view7f080188 = null;
  }
}
