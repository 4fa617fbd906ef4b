package com.Zalnoto.site.fdaelalquran;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

final class TestSupport {

    /** Where the stand-in site keeps the cards. */
    static final String CARDS = "social/data/portal/02quran/fdaelalquran/";

    /** Runs the main looper while work on other threads (AsyncTask, the image loader) comes back to it. */
    static void until(Callable<Boolean> done) throws Exception {
        // After 30 s the test fails with "timed out".
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Idles before each check so results posted back are delivered, polling every 20 ms.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Writes a card for the stand-in site to serve: a JPEG of the given size. */
    static void writeCard(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap card = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One solid colour; the tests check only the card's size.
        card.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            card.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
