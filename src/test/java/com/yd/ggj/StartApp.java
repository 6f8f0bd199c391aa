package com.yd.ggj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The start (see README), not a test: Robolectric, the app's host here, launches the app's
 * launcher activity against the API stand-in (started here unless it runs already), waits for the
 * home page's data and its banner pictures, and writes a picture of the screen to the file that
 * {@code -Dscreenshot} names (target/main-screen.png by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.startServer();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        AppTestSupport.waitFor(() -> {
            RecyclerView goods = main.findViewById(R.id.rv_recommend);
            return goods.getAdapter().getItemCount() > 0 && picturesShown(main.findViewById(R.id.banner));
        });
        AppTestSupport.settle();

        View screen = main.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File(System.getProperty("screenshot", "target/main-screen.png"));
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /** Whether the view's pictures all show (none is still the placeholder shape). */
    private static boolean picturesShown(View view) {
        List<ImageView> images = AppTestSupport.find(view, ImageView.class);
        for (ImageView image : images) {
            Drawable picture = image.getDrawable();
            if (picture == null || picture instanceof GradientDrawable) {
                return false;
            }
        }
        return !images.isEmpty();
    }
}
