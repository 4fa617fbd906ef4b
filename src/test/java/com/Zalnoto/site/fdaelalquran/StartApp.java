/*
 * Starts MainActivity against a site server rooted at stubs/site/www and waits until the slider's
 * first page shows a bitmap. It then draws the whole window into an ARGB bitmap, writes it as
 * target/screen.png and prints the absolute path. It asserts nothing and fails only on a timeout
 * or an exception.
 */
package com.Zalnoto.site.fdaelalquran;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import mediaportal.SiteServer;

/** Starts the app as Android would, against the stand-in site, and saves a screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The path is relative, so the test must run with the project root as its working
        // directory.
        SiteServer site = SiteServer.start(new File("stubs/site/www"));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            final ViewPager pager = (ViewPager) activity.findViewById(R.id.ViewPager);
            TestSupport.until(new Callable<Boolean>() {
                public Boolean call() {
                    return ((ImageView) pager.getChildAt(0)).getDrawable() instanceof BitmapDrawable;
                }
            });
            View window = activity.getWindow().getDecorView();
            // Sized from the decor view after setup, once layout has given it a width and height.
            Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(screen));
            File file = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 is ignored.
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(file.getAbsolutePath());
        } finally {
            // Stopped in finally so a timeout or exception doesn't leave the server running.
            site.stop();
        }
    }
}
