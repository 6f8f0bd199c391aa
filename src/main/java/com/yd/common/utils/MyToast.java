/*
 * Shows a short toast of the given text in the given context.
 */
package com.yd.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast.
 */
public class MyToast {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
