/*
 * Connects a RegisterActivity to its layout. Six input views are stored on the activity's fields,
 * and five views get debouncing click listeners that forward the tapped view to onViewClicked. The
 * one-argument constructor searches the window's decor view. unbind must follow exactly once: it
 * clears the fields and detaches each listener, and a repeated call throws.
 */
package com.yd.ggj.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.common.custom.ValidePhoneView;
import com.yd.ggj.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners. The numeric names stay
   * as they are.
   */
  private View view2131231107;

  private View view2131230924;

  private View view2131230778;

  private View view2131231332;

  private View view2131231242;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etMyPhone = Utils.findRequiredViewAsType(source, R.id.et_my_phone, "field 'etMyPhone'", EditText.class);
    // sendCode is both an injected field and a click target. It is found once as a plain View,
    // then cast to ValidePhoneView for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.sendCode, "field 'sendCode'", ValidePhoneView.class);
    view2131231107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etRePassword = Utils.findRequiredViewAsType(source, R.id.et_re_password, "field 'etRePassword'", EditText.class);
    // Required lookups throw with the quoted field name if the id is absent, so a missing view
    // fails at bind time and not at first use.
    target.cbXieyi = Utils.findRequiredViewAsType(source, R.id.cb_xieyi, "field 'cbXieyi'", CheckBox.class);
    // The remaining four views are click targets only and are never stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    view2131231332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view2131231242 = view;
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
    RegisterActivity target = this.target;
    // this.target is the only marker of the bound state. Nulling it first makes a second unbind
    // always hit this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMyPhone = null;
    target.sendCode = null;
    target.etVerificationCode = null;
    target.etPassword = null;
    target.etRePassword = null;
    target.cbXieyi = null;

    // Listeners are detached as well as references dropped, so a late tap cannot reach the
    // activity's onViewClicked after unbind.
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131231332.setOnClickListener(null);
    view2131231332 = null;
    view2131231242.setOnClickListener(null);
    view2131231242 = null;
  }
}
