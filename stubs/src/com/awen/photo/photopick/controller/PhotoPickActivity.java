/** Stand-in for the photopick library's picker screen: written from this app's calls (see PhotoPickConfig). */
package com.awen.photo.photopick.controller;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.awen.photo.photopick.bean.PhotoResultBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system for images, copies each picked one into the app's cache (a file:// one is used
 * where it is) and gives the paths, at most the maximum, to the PhotoPickConfig callback.
 */
public class PhotoPickActivity extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(PhotoPickConfig.EXTRA_MAX, 1) > 1);
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PhotoPickConfig.Builder.OnPhotoResultCallback callback = PhotoPickConfig.callback;
        PhotoPickConfig.callback = null;
        if (resultCode == RESULT_OK && data != null && callback != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            int max = getIntent().getIntExtra(PhotoPickConfig.EXTRA_MAX, 1);
            ArrayList<String> paths = new ArrayList<>();
            for (Uri uri : uris.subList(0, Math.min(max, uris.size()))) {
                String path = localPath(uri, paths.size());
                if (path != null) {
                    paths.add(path);
                }
            }
            if (!paths.isEmpty()) {
                callback.onResult(new PhotoResultBean(paths));
            }
        }
        finish();
    }

    private String localPath(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (IOException | NullPointerException e) {
            return null;
        }
    }
}
