/*
 * Connects RefundActivity's annotated fields and click method to its layout. The constructor looks
 * up each view by id under the source view, assigns the typed fields, and attaches debouncing
 * listeners that forward clicks on three ids to onViewClicked. unbind reverses this by clearing
 * the fields, removing the listeners and dropping the target; a second call throws.
 */
package com.yd.ggj.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.ggj.R;

public class RefundActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used there as the guard against unbinding twice.
     */
    private RefundActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View view2131230924;
    private View view2131231040;
    private View view2131231189;

    @UiThread
    public RefundActivity_ViewBinding(RefundActivity target) {
        // Uses the window's decor view as the lookup root, so every bound id must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundActivity_ViewBinding(final RefundActivity target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field if the id is missing or the view is of
        // another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsSpecification = Utils.findRequiredViewAsType(source, R.id.tv_goods_specification, "field 'tvGoodsSpecification'", TextView.class);
        target.tvRefundCause = Utils.findRequiredViewAsType(source, R.id.tv_refund_cause, "field 'tvRefundCause'", TextView.class);
        target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
        target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        view2131230924 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches
        // onViewClicked once.
        view2131230924.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131231040 = Utils.findRequiredView(source, R.id.rl_cause, "method 'onViewClicked'");
        view2131231040.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131231189 = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        view2131231189.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundActivity target = this.target;
        // Rejects a second unbind, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivGoods = null;
        target.tvGoodsName = null;
        target.tvGoodsSpecification = null;
        target.tvRefundCause = null;
        target.tvRefundMoney = null;
        target.etExplain = null;
        target.rvPhoto = null;

        // Removing the listener drops its reference to the target activity.
        view2131230924.setOnClickListener(null);
        view2131230924 = null;
        view2131231040.setOnClickListener(null);
        view2131231040 = null;
        view2131231189.setOnClickListener(null);
        view2131231189 = null;
    }
}
