/** Stand-in for the photopick library's picture viewer screen: written from this app's calls (see PhotoPagerConfig). */
package com.awen.photo.photopick.controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows the big pictures full screen, one page each, swipeable, starting at the given position.
 * The thumbnail of a page, if given, stands in while its big picture loads. With saving allowed a
 * "保存图片" button writes the current picture into the app's pictures folder.
 */
public class PhotoViewerActivity extends Activity {
    private ArrayList<String> bigUrls;
    private ArrayList<String> smallUrls;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bigUrls = getIntent().getStringArrayListExtra(PhotoPagerConfig.EXTRA_BIG_URLS);
        smallUrls = getIntent().getStringArrayListExtra(PhotoPagerConfig.EXTRA_SMALL_URLS);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PicturesAdapter());
        pager.setCurrentItem(getIntent().getIntExtra(PhotoPagerConfig.EXTRA_POSITION, 0), false);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (getIntent().getBooleanExtra(PhotoPagerConfig.EXTRA_SAVE_IMAGE, false)) {
            TextView save = new TextView(this);
            save.setText("保存图片");
            save.setTextColor(Color.WHITE);
            save.setTextSize(16);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            save.setPadding(padding, padding, padding, padding);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveCurrent();
                }
            });
            root.addView(save, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        setContentView(root);
    }

    /**
     * Loads the current page's big picture and writes it as a PNG; a toast tells where.
     */
    private void saveCurrent() {
        if (bigUrls.isEmpty()) {
            return;
        }
        Glide.with(this).load(bigUrls.get(pager.getCurrentItem())).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File file = new File(dir, "img_" + System.currentTimeMillis() + ".png");
                try {
                    dir.mkdirs();
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    Toast.makeText(PhotoViewerActivity.this, "图片已保存到" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(PhotoViewerActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * One ImageView a page, made when the pager needs it.
     */
    private class PicturesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return bigUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A plain ImageView fitted to the page, so the picture cannot be pinch-zoomed, unlike
            // the library's viewer, which lets the user zoom in.
            ImageView image = new ImageView(PhotoViewerActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (position < smallUrls.size()) {
                Glide.with(PhotoViewerActivity.this).load(bigUrls.get(position))
                        .thumbnail(Glide.with(PhotoViewerActivity.this).load(smallUrls.get(position)))
                        .into(image);
            } else {
                Glide.with(PhotoViewerActivity.this).load(bigUrls.get(position)).into(image);
            }
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
