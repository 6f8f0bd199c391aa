/** Stand-in for the photopick library's PhotoPickConfig (the gallery picker): written from this app's calls. */
package com.awen.photo.photopick.controller;

import android.app.Activity;
import android.content.Intent;

import com.awen.photo.photopick.bean.PhotoResultBean;

/**
 * Lets the user pick photos through the system's image picker ({@link PhotoPickActivity}) and
 * hands their local paths to the callback. Build it with {@link Builder}.
 */
public class PhotoPickConfig {

    public static final int MODE_SINGLE_PICK = 1;
    public static final int MODE_MULTIP_PICK = 2;

    /** The callback of the pick in progress (one at a time, as the picker covers the screen). */
    static Builder.OnPhotoResultCallback callback;
    static final String EXTRA_MAX = "maxPickSize";

    private PhotoPickConfig() {
    }

    public static class Builder {
        private final Activity activity;
        private int mode = MODE_SINGLE_PICK;
        private int maxPickSize = 1;
        private Builder.OnPhotoResultCallback onResult;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder pickMode(int mode) {
            this.mode = mode;
            return this;
        }

        /** At most this many photos reach the callback (multiple mode). */
        public Builder maxPickSize(int maxPickSize) {
            this.maxPickSize = maxPickSize;
            return this;
        }

        /** The system picker has no camera tile; the app takes photos itself. */
        public Builder showCamera(boolean showCamera) {
            return this;
        }

        /** Paths are always of the picked files themselves. */
        public Builder setOriginalPicture(boolean original) {
            return this;
        }

        public Builder setOnPhotoResultCallback(OnPhotoResultCallback onResult) {
            this.onResult = onResult;
            return this;
        }

        /** Opens the picker; the callback runs once photos are chosen (not when cancelled). */
        public PhotoPickConfig build() {
            callback = onResult;
            activity.startActivity(new Intent(activity, PhotoPickActivity.class)
                    .putExtra(EXTRA_MAX, mode == MODE_MULTIP_PICK ? maxPickSize : 1));
            return new PhotoPickConfig();
        }

        public interface OnPhotoResultCallback {
            void onResult(PhotoResultBean result);
        }
    }
}
