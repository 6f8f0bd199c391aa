/*
 * Created with the fragment and the view to bind. The constructor finds both entries and keeps
 * them, and unbind, which may be called once, clears each listener and reference.
 */
package com.yd.ggj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.ggj.R;

/**
 * Sends clicks on the two publish entries to SendFragment.onViewClicked; unbind removes them.
 */
public class SendFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null then marks the bindings as already cleared.
     */
    private SendFragment target;

    private View tvSendTalentView;
    private View tvSendNeedView;

    @UiThread
    public SendFragment_ViewBinding(final SendFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id; the error text names the bound method.
        view = Utils.findRequiredView(source, R.id.tv_send_talent, "method 'onViewClicked'");
        tvSendTalentView = view;
        // Drops repeat clicks that arrive before the main thread has handled the first one, so a
        // fast double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_need, "method 'onViewClicked'");
        tvSendNeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tvSendTalentView.setOnClickListener(null);
        tvSendTalentView = null;
        tvSendNeedView.setOnClickListener(null);
        tvSendNeedView = null;
    }
}
