/*
 * Starts an activity by its class with a plain explicit Intent, through one shared instance.
 */
package com.yd.common.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Opens screens.
 */
public class IntentUtil {

    private static final IntentUtil INSTANCE = new IntentUtil();

    public static IntentUtil get() {
        return INSTANCE;
    }

    public void goActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
