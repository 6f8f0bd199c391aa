package com.yd.ggj.app;

import android.app.Application;
import android.content.Context;

import com.yd.common.PrefsUtil;

/**
 * The application: keeps the application context at hand and records the status bar height
 * that screens drawing under the status bar read from PrefsUtil.
 */
public class MyApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            PrefsUtil.setStatusBarHeight(this, getResources().getDimensionPixelSize(id));
        }
    }

    public static Context getContext() {
        return context;
    }
}
