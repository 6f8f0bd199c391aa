/*
 * Binds SendFeedBackFragment's views through ButterKnife. The constructor finds the two
 * RecyclerViews and the EditText by id in source and stores them on the fragment, then sends
 * clicks on tv_submit to onViewClicked. unbind undoes this exactly once by clearing those fields
 * and the click listener.
 */
package com.yd.ggj.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.ggj.R;

public class SendFeedBackFragment_ViewBinding implements Unbinder {
  private SendFeedBackFragment target;

  private View view2131231303;

  @UiThread
  public SendFeedBackFragment_ViewBinding(final SendFeedBackFragment target, View source) {
    this.target = target;

    View view;
    target.rvFeedType = Utils.findRequiredViewAsType(source, R.id.rv_feed_type, "field 'rvFeedType'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvFeedImage = Utils.findRequiredViewAsType(source, R.id.rv_feed_image, "field 'rvFeedImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131231303 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so several fast taps
    // lead to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendFeedBackFragment target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFeedType = null;
    target.etContent = null;
    target.rvFeedImage = null;

    view2131231303.setOnClickListener(null);
    view2131231303 = null;
  }
}
