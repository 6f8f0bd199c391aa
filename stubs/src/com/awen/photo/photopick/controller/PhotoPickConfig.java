/** Stand-in for the photopick library's PhotoPickConfig (the gallery picker): written from this app's calls. */
package com.awen.photo.photopick.controller;

import android.app.Activity;
import android.content.Intent;

import com.awen.photo.photopick.bean.PhotoResultBean;

/**
 * Lets the user choose images: {@link Builder#build()} opens {@link PhotoPickActivity}, which asks
 * the system for images and hands their file paths to the callback. The system picker offers no
 * camera, so {@code showCamera} has no effect, and its files are the originals.
 */
public class PhotoPickConfig {

    public static final int MODE_MULTIP_PICK = 2;

    static final String EXTRA_MAX = "maxPickSize";

    /** The callback of the pick in progress; one pick at a time, as in the library. */
    static Builder.OnPhotoResultCallback callback;

    private PhotoPickConfig() {
    }

    public static class Builder {
        private final Activity activity;
        /** Single pick unless set to MODE_MULTIP_PICK. */
        private int pickMode;
        private int maxPickSize = 1;
        private OnPhotoResultCallback onPhotoResultCallback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder pickMode(int pickMode) {
            this.pickMode = pickMode;
            return this;
        }

        /** At most this many images are handed on (in multi-pick mode). */
        public Builder maxPickSize(int maxPickSize) {
            this.maxPickSize = maxPickSize;
            return this;
        }

        public Builder showCamera(boolean showCamera) {
            return this;
        }

        public Builder setOriginalPicture(boolean originalPicture) {
            return this;
        }

        public Builder setOnPhotoResultCallback(OnPhotoResultCallback onPhotoResultCallback) {
            this.onPhotoResultCallback = onPhotoResultCallback;
            return this;
        }

        public PhotoPickConfig build() {
            callback = onPhotoResultCallback;
            Intent intent = new Intent(activity, PhotoPickActivity.class);
            intent.putExtra(EXTRA_MAX, pickMode == MODE_MULTIP_PICK ? maxPickSize : 1);
            activity.startActivity(intent);
            return new PhotoPickConfig();
        }

        public interface OnPhotoResultCallback {
            void onResult(PhotoResultBean result);
        }
    }
}
