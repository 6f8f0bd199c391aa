/*
 * Connects SendPurchaseActivity's title, its three EditText fields and its click method to the
 * layout. The constructor finds each required view under the source view and fails with a message
 * naming the field if one is missing. Clicks on iv_back and tv_tj go through debouncing listeners
 * to onViewClicked. unbind clears the fields and listeners and throws if it is called again.
 */
package com.yd.ggj.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.ggj.R;

public class SendPurchaseActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private SendPurchaseActivity target;

    /**
     * Both clickable views are kept so unbind can detach their listeners.
     */
    private View view2131230924;
    private View view2131231310;

    @UiThread
    public SendPurchaseActivity_ViewBinding(SendPurchaseActivity target) {
        // Defaults the lookup root to the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendPurchaseActivity_ViewBinding(final SendPurchaseActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvXm = Utils.findRequiredViewAsType(source, R.id.tv_xm, "field 'tvXm'", EditText.class);
        target.tvDh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tvDh'", EditText.class);
        target.tvXx = Utils.findRequiredViewAsType(source, R.id.tv_xx, "field 'tvXx'", EditText.class);
        view2131230924 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131230924.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131231310 = Utils.findRequiredView(source, R.id.tv_tj, "method 'onViewClicked'");
        // Debouncing ignores rapid repeat taps on the submit view.
        view2131231310.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendPurchaseActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvXm = null;
        target.tvDh = null;
        target.tvXx = null;

        view2131230924.setOnClickListener(null);
        view2131230924 = null;
        view2131231310.setOnClickListener(null);
        view2131231310 = null;
    }
}
