/** Stand-in for the photopick library's PhotoPagerConfig (the big-picture viewer): written from this app's calls. */
package com.awen.photo.photopick.controller;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens {@link PhotoViewerActivity} on a list of pictures. Build it with {@link Builder}.
 */
public class PhotoPagerConfig {

    static final String EXTRA_BIG_URLS = "bigImageUrls";
    static final String EXTRA_SMALL_URLS = "smallImageUrls";
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_SAVE_IMAGE = "saveImage";

    private PhotoPagerConfig() {
    }

    /**
     * Collects the pictures and options; {@link #build()} starts the viewer from the activity.
     */
    public static class Builder {
        private final Activity activity;
        private List<String> bigImageUrls = new ArrayList<>();
        private List<String> smallImageUrls = new ArrayList<>();
        private int position;
        private boolean saveImage;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The pictures shown, one page each.
         */
        public Builder setBigImageUrls(List<String> bigImageUrls) {
            this.bigImageUrls = bigImageUrls;
            return this;
        }

        /**
         * Thumbnails in the same order, shown while the big picture loads.
         */
        public Builder setSmallImageUrls(List<String> smallImageUrls) {
            this.smallImageUrls = smallImageUrls;
            return this;
        }

        /**
         * Index of the first page shown; 0 if not set.
         */
        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        /**
         * Whether the viewer offers to save the current picture.
         */
        public Builder setSavaImage(boolean saveImage) {
            this.saveImage = saveImage;
            return this;
        }

        /**
         * Starts the viewer with copies of the lists, so later changes by the caller do not reach it.
         */
        public PhotoPagerConfig build() {
            Intent intent = new Intent(activity, PhotoViewerActivity.class);
            intent.putStringArrayListExtra(EXTRA_BIG_URLS, copy(bigImageUrls));
            intent.putStringArrayListExtra(EXTRA_SMALL_URLS, copy(smallImageUrls));
            intent.putExtra(EXTRA_POSITION, position);
            intent.putExtra(EXTRA_SAVE_IMAGE, saveImage);
            activity.startActivity(intent);
            return new PhotoPagerConfig();
        }

        private static ArrayList<String> copy(List<String> urls) {
            return urls == null ? new ArrayList<String>() : new ArrayList<>(urls);
        }
    }
}
