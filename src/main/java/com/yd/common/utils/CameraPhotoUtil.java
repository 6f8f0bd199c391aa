package com.yd.common.utils;

import android.net.Uri;
import android.os.Environment;

import com.yd.ggj.app.MyApp;

import java.io.File;

/**
 * Where the camera writes a new photo.
 */
public class CameraPhotoUtil {

    /** A new file Uri in the app's external pictures folder, for MediaStore.EXTRA_OUTPUT. */
    public static Uri getOutputMediaFileUri() {
        File dir = MyApp.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        return Uri.fromFile(file);
    }
}
