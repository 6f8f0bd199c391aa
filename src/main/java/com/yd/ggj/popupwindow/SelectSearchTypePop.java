/*
 * Shows a popup with three search type options. Each option posts a SelectSearchTYpeEvent with its
 * fixed label through EventBusUtil and then dismisses the popup, so the choice reaches subscribers
 * of that event rather than a callback. The width and height overrides keep the popup sized to its
 * content.
 */
package com.yd.ggj.popupwindow;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.common.utils.EventBusUtil;
import com.yd.ggj.R;
import com.yd.ggj.event.SelectSearchTYpeEvent;

/**
 * 选择搜索类型
 */
public class SelectSearchTypePop extends PopupWindow {
    Fragment fragment;

    public SelectSearchTypePop(View view, Fragment fragment) {
        super(view);
        this.fragment = fragment;
        init();
    }

    private void init() {
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = getContentView();
        TextView tvCp = view.findViewById(R.id.tv_cp);
        TextView tvGs = view.findViewById(R.id.tv_gs);
        TextView tvDp = view.findViewById(R.id.tv_dp);

        // The event is posted before dismiss, so the choice is sent even though the popup closes
        // in the same click.
        tvCp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //产品
                EventBusUtil.post(new SelectSearchTYpeEvent("产品"));
                dismiss();
            }
        });

        tvGs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //公司
                EventBusUtil.post(new SelectSearchTYpeEvent("公司"));
                dismiss();
            }
        });

        tvDp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //店铺
                EventBusUtil.post(new SelectSearchTYpeEvent("店铺"));
                dismiss();
            }
        });
    }

    /**
     * The argument is ignored, and any width set on this popup becomes WRAP_CONTENT.
     */
    @Override
    public void setWidth(int width) {
        super.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Likewise, any height becomes WRAP_CONTENT.
     */
    @Override
    public void setHeight(int height) {
        super.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
    }
}
