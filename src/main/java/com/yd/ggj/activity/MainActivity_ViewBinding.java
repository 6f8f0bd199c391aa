/*
 * ButterKnife binding for MainActivity. The constructor looks up the pager, the status-bar
 * placeholder and the tab buttons in the given root view, assigns the activity's annotated fields,
 * and gives each of the six tab buttons a debouncing click listener that forwards to
 * onViewClicked. It keeps its own references to the clicked views so unbind can detach the
 * listeners and clear the fields. unbind may run only once.
 */
package com.yd.ggj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.common.custom.NoScrollViewPager;
import com.yd.ggj.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View rbHomeView;
    private View rbStoreView;
    private View rbClassView;
    private View rbSendView;
    private View rbCartView;
    private View rbMineView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root, so every id must exist somewhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing or the view has the wrong type. A layout
        // change therefore fails at binding instead of leaving a null field.
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onViewClicked'");
        target.rbHome = Utils.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
        rbHomeView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_store, "field 'rbStore' and method 'onViewClicked'");
        target.rbStore = Utils.castView(view, R.id.rb_store, "field 'rbStore'", RadioButton.class);
        rbStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        // rb_class, rb_send, rb_cart and rb_mine are bound only for clicks. The activity has no
        // fields for them, and their views are held only here.
        view = Utils.findRequiredView(source, R.id.rb_class, "method 'onViewClicked'");
        rbClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_send, "method 'onViewClicked'");
        rbSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_cart, "method 'onViewClicked'");
        rbCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_mine, "method 'onViewClicked'");
        rbMineView = view;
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
        MainActivity target = this.target;
        // Setting target to null first makes a second call fail with this exception instead of
        // clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpMain = null;
        target.rbHome = null;
        target.rbStore = null;
        target.view = null;

        // Removing the listeners drops the anonymous listeners, each of which holds a reference to
        // the activity.
        rbHomeView.setOnClickListener(null);
        rbHomeView = null;
        rbStoreView.setOnClickListener(null);
        rbStoreView = null;
        rbClassView.setOnClickListener(null);
        rbClassView = null;
        rbSendView.setOnClickListener(null);
        rbSendView = null;
        rbCartView.setOnClickListener(null);
        rbCartView = null;
        rbMineView.setOnClickListener(null);
        rbMineView = null;
    }
}
