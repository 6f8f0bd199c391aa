package com.yd.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.yd.ggj.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout, binds the views, then calls initView, initData and
 * initEvent in that order. Also holds the loading dialogs and the status bar helpers.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Page of a paged list; 1 means a fresh list. */
    protected int pageIndex = 1;

    private Unbinder unbinder;
    private Dialog dialogLoading;
    private Dialog blackLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        initData(savedInstanceState);
        initEvent();
    }

    protected abstract int getContentLayout();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initEvent();

    @Override
    protected void onDestroy() {
        // Closed here, so a late hideProgressDialog finds nothing showing.
        hideProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /** Shows the light loading dialog; does nothing if it is already showing. */
    public void showDialogLoading() {
        if (dialogLoading == null) {
            dialogLoading = createLoading(R.layout.dialog_loading);
        }
        show(dialogLoading);
    }

    /** Shows the dark loading box; does nothing if it is already showing. */
    public void showBlackLoading() {
        if (blackLoading == null) {
            blackLoading = createLoading(R.layout.dialog_black_loading);
        }
        show(blackLoading);
    }

    /** Hides both loading styles. */
    public void hideProgressDialog() {
        dismiss(dialogLoading);
        dismiss(blackLoading);
    }

    private Dialog createLoading(int layout) {
        Dialog dialog = new Dialog(this, R.style.LoadingDialog);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void show(Dialog dialog) {
        if (isFinishing() || isDestroyed() || dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    private void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The title bar's back arrow (iv_back) closes the screen. */
    protected void finishOnBack() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Transparent status bar with light icons; the content draws under it. */
    protected void hideState(boolean hide) {
        hideState(hide, false);
    }

    /**
     * With hide the status bar becomes transparent and the content draws under it; dark asks for
     * dark icons (API 23+). Without hide the bar gets back the app colour.
     */
    protected void hideState(boolean hide, boolean dark) {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = window.getDecorView();
            if (hide) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.main_color));
            }
            setAndroidNativeLightStatusBar(this, dark);
        } else {
            if (hide) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /** Dark status bar icons when dark is true, light ones otherwise (API 23+). */
    public void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Dials the number directly; callers hold the CALL_PHONE permission. */
    protected void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    protected void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** Dims the whole window, e.g. behind a popup; 1 restores it. */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /** Whether the screen may be closed with a swipe; screens that must not return false. */
    public boolean isSupportSwipeBack() {
        return true;
    }
}
