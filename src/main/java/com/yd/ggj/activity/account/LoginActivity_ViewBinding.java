/*
 * Connects a LoginActivity to its layout. Two EditText fields are looked up and stored on the
 * activity, and four clickable views each get a debouncing listener that forwards the tapped view
 * to the activity's onViewClicked. The one-argument constructor searches the window's decor view.
 * After that, unbind must be called exactly once: it clears the activity's fields and detaches
 * every listener, and a second call throws.
 */
package com.yd.ggj.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.ggj.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener later. The
   * numeric field names are used as they stand.
   */
  private View view2131230924;

  private View view2131231275;

  private View view2131230776;

  private View view2131231328;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, this required lookup fails with an exception that
    // names the field, so a layout change that drops a view shows up as soon as the activity
    // binds.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // All four views share one handler. The activity tells them apart by calling getId on the view
    // passed in p0.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    view2131231275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wjmm, "method 'onViewClicked'");
    view2131231328 = view;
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
    // The target is read into a local and the field is nulled before any cleanup, so a repeated
    // unbind always reaches the IllegalStateException and never clears twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;

    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131231328.setOnClickListener(null);
    view2131231328 = null;
  }
}
