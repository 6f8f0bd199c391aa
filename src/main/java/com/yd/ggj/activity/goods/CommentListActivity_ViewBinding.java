/*
 * Binds CommentListActivity's views from a root view into its fields, with the back ImageView
 * serving both as the ivBack field and as the trigger for the no-argument onViewClicked; unbind
 * undoes this once. The one-argument constructor searches the window's decor view, so the content
 * layout must be in place first. Any missing id or wrongly typed view throws with a message naming
 * the field. The activity's reply handlers test rb_1 and refreshLayout for null because unbind
 * sets them to null.
 */
package com.yd.ggj.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcxtzhang.commonadapter.viewgroup.widget.FlowViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.common.custom.MyRatingBar;
import com.yd.common.widge.flowlayout.TagFlowLayout;
import com.yd.ggj.R;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  private View view2131230924;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the description names both;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230924 = view;
    // Debounced, so a quick double tap on back finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fvgComment = Utils.findRequiredViewAsType(source, R.id.fvg_comment, "field 'fvgComment'", FlowViewGroup.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.fl_comment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'fl_comment'", TagFlowLayout.class);
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", MyRatingBar.class);
    target.tv_feedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    // A second unbind throws; target is cleared before the fields, so the binding counts as
    // released from here on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.fvgComment = null;
    target.rvComment = null;
    target.fl_comment = null;
    target.rb_1 = null;
    target.tv_feedback = null;
    target.refreshLayout = null;

    // Removing the listener drops the back view's reference to the activity through the anonymous
    // listener.
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
  }
}
