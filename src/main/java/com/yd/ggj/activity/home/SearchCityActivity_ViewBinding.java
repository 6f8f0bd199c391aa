/*
 * Connects SearchCityActivity's title, input field and city list fields and its back handler to
 * views by id, and clears them in unbind. Every lookup is required, so a missing or wrongly typed
 * view fails at bind time. unbind may run only once per instance.
 */
package com.yd.ggj.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.ggj.R;

public class SearchCityActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second call is detected.
   */
  private SearchCityActivity target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View ivBackView;

  @UiThread
  public SearchCityActivity_ViewBinding(SearchCityActivity target) {
    // Looks up views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCityActivity_ViewBinding(final SearchCityActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Throws if the et_city view is absent or is not an EditText.
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener turns rapid repeat taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCityActivity target = this.target;
    // A repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etCity = null;
    target.rvCity = null;

    // Detaching the listener releases the anonymous class's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
