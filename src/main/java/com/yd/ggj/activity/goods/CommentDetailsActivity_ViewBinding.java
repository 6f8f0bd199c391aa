/*
 * Binds CommentDetailsActivity's eleven annotated views from a root view into its fields and wires
 * the back button to its no-argument onViewClicked; unbind reverses this once. The one-argument
 * constructor looks views up under the window's decor view, so it must run after the content
 * layout is set. A missing id or a view of the wrong type makes the constructor throw with a
 * message naming the field.
 */
package com.yd.ggj.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.common.custom.CircleImageView;
import com.yd.common.custom.MyRatingBar;
import com.yd.ggj.R;
import com.yd.ggj.activity.goods.NineGrid.NineGridTestLayout;

public class CommentDetailsActivity_ViewBinding implements Unbinder {
  private CommentDetailsActivity target;

  private View view2131230924;

  @UiThread
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailsActivity_ViewBinding(final CommentDetailsActivity target, View source) {
    // Every field is looked up before the click listener is set, so a failed lookup leaves no
    // listener attached.
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.civUserHeader = Utils.findRequiredViewAsType(source, R.id.civ_user_header, "field 'civUserHeader'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", MyRatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.response_tv = Utils.findRequiredViewAsType(source, R.id.response_tv, "field 'response_tv'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.layout_nine_grid = Utils.findRequiredViewAsType(source, R.id.layout_nine_grid, "field 'layout_nine_grid'", NineGridTestLayout.class);
    target.response_rela = Utils.findRequiredViewAsType(source, R.id.response_rela, "field 'response_rela'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230924 = view;
    // Debounced, so rapid repeat taps on back call onViewClicked once rather than finishing twice.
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
    CommentDetailsActivity target = this.target;
    // Guards against a second unbind; the target is cleared first, so the binding reads as
    // released from this point on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.civUserHeader = null;
    target.tvUserName = null;
    target.rb = null;
    target.tvTime = null;
    target.tvContent = null;
    target.response_tv = null;
    target.tvCommentNum = null;
    target.rvComment = null;
    target.layout_nine_grid = null;
    target.response_rela = null;

    // Detaching the listener drops the back view's reference to the activity through the anonymous
    // listener.
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
  }
}
