package com.yd.common.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment that builds its content lazily: initView, initData and initEvent run once for its
 * view, the first time the fragment is visible to the user while the view exists. Later
 * visibility changes call onUserVisible / onUserInvisible; the first time it is hidden calls
 * onFirstUserInvisible instead.
 */
public abstract class BaseLazyFragment extends Fragment {

    /** Page of a paged list; 1 means a fresh list. */
    protected int pageIndex = 1;

    private Unbinder unbinder;
    /** initView, initData and initEvent have run for the current view. */
    private boolean initialised;
    private boolean firstInvisible = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Outside a pager the hint stays true; in a pager it may have arrived before the view.
        if (getUserVisibleHint()) {
            init();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean wasVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!initialised) {
                if (getView() != null) {
                    init();
                }
            } else {
                onUserVisible();
            }
        } else if (firstInvisible) {
            firstInvisible = false;
            onFirstUserInvisible();
        } else if (wasVisible) {
            onUserInvisible();
        }
    }

    private void init() {
        initialised = true;
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view is built up again when it is next shown.
        initialised = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getContentLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    /** Called once, the first time the fragment is hidden (possibly before initView). */
    public void onFirstUserInvisible() {
    }

    /** Called when the fragment becomes visible again after its first showing. */
    public void onUserVisible() {
    }

    /** Called when the fragment is hidden, except the first time. */
    public void onUserInvisible() {
    }

    /** Shows the host screen's dark loading box. */
    public void showBlackLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showBlackLoading();
        }
    }

    /** Hides the host screen's loading dialogs. */
    public void hideProgressDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideProgressDialog();
        }
    }

    /** Dims the host window, e.g. behind a popup; 1 restores it. */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
