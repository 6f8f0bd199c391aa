/*
 * Shows a short toast of the given text, the same way as MyToast.showToast.
 */
package com.yd.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast.
 */
public class ToastUtil {

    public static void ToastInfo(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
