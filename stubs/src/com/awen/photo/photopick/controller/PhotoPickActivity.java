/** Stand-in for the photopick library's picker screen: written from this app's calls. */
package com.awen.photo.photopick.controller;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.awen.photo.photopick.bean.PhotoResultBean;

import java.util.ArrayList;

/**
 * Asks the system for images (ACTION_GET_CONTENT), turns the chosen ones into file paths, at
 * most the extra's count, and hands them to {@link PhotoPickConfig}'s callback; then closes.
 */
public class PhotoPickActivity extends Activity {

    private static final int REQUEST_IMAGES = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(PhotoPickConfig.EXTRA_MAX, 1) > 1);
        startActivityForResult(intent, REQUEST_IMAGES);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (requestCode == REQUEST_IMAGES && resultCode == RESULT_OK && data != null) {
            int max = getIntent().getIntExtra(PhotoPickConfig.EXTRA_MAX, 1);
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && paths.size() < max; i++) {
                    addPath(clip.getItemAt(i).getUri(), paths);
                }
            } else if (data.getData() != null) {
                addPath(data.getData(), paths);
            }
        }
        PhotoPickConfig.Builder.OnPhotoResultCallback callback = PhotoPickConfig.callback;
        PhotoPickConfig.callback = null;
        if (callback != null) {
            callback.onResult(new PhotoResultBean(paths));
        }
        finish();
    }

    /** The file path of a file:// Uri, or the media DATA column of a content:// one. */
    private void addPath(Uri uri, ArrayList<String> paths) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
    }
}
