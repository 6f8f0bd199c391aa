package com.yd.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yd.ggj.R;

/**
 * Loads pictures from URLs into image views with Glide, showing a placeholder meanwhile and on
 * error.
 */
public class ImageUtils {

    public static void setImageUrlDefaultPlaceholder(Context context, ImageView imageView, String url) {
        load(context, imageView, url, R.drawable.default_image);
    }

    /** For avatars and logos: a round placeholder. */
    public static void setHeaderImage(Context context, ImageView imageView, String url) {
        load(context, imageView, url, R.drawable.default_header);
    }

    private static void load(Context context, ImageView imageView, String url, int placeholder) {
        // Responses can arrive after their screen is gone; Glide refuses a destroyed activity.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // No cross-fade, so CircleImageView and fixed-size views always get a plain drawable.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).dontAnimate().into(imageView);
    }
}
