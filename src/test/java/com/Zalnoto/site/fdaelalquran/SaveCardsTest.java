/*
 * Robolectric tests of the folder button. After a confirm dialog, it saves cards fetched from a
 * local site server into a folder under the public DCIM directory. Setup writes two JPEG cards of
 * 30x20 and 50x70 under TestSupport.CARDS and starts the server before the activity. Each test
 * taps the button, presses the confirm button and checks the permission request, the toast, the
 * saved files and the media scanner. NATIVE graphics mode gives real bitmaps, so saved images can
 * be decoded and measured.
 */
package com.Zalnoto.site.fdaelalquran;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import mediaportal.SiteServer;

/** The folder button: saving every card to the gallery, against the stand-in site. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveCardsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SiteServer site;
    private MainActivity activity;
    private File gallery;

    @Before
    public void start() throws Exception {
        TestSupport.writeCard(new File(folder.getRoot(), TestSupport.CARDS + "c-fdaelalquran000.jpg"), 30, 20);
        TestSupport.writeCard(new File(folder.getRoot(), TestSupport.CARDS + "c-fdaelalquran001.jpg"), 50, 70);
        site = SiteServer.start(folder.getRoot());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is the gallery folder the save must use; asserting it doesn't exist shows nothing
        // was written.
        gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "فضائل القرآن");
    }

    @After
    public void stop() {
        site.stop();
    }

    /**
     * Searches a view tree depth-first for the first Button whose text equals the label. It
     * returns null when none matches, so a wrong label fails with a NullPointerException at the
     * caller.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the folder button, then the dialog's confirming button. */
    private void confirmSaving() {
        activity.findViewById(R.id.folder).performClick();
        // Searches the latest dialog's whole window for the button with the confirm label and
        // clicks it.
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "موافق").performClick();
        // Drains the main-looper work queued by the click before the test asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertSavedCard(String name, int width, int height) throws Exception {
        File file = new File(gallery, name);
        // Decoding with Options fills outMimeType from the file's bytes. The check below is
        // therefore on the encoding: a card saved under a .jpg name must hold PNG data.
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(file)) {
            saved = BitmapFactory.decodeStream(in, null, options);
        }
        assertEquals("image/png", options.outMimeType);
        // The sizes must match the served cards, for example 30 by 20 for card 000, so each card
        // is kept at full size.
        assertEquals(width, saved.getWidth());
        assertEquals(height, saved.getHeight());
        // The saved path must also have been passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
    }

    @Test
    public void confirmingSavesEveryServedCardToTheGallery() throws Exception {
        // Granting WRITE_EXTERNAL_STORAGE first lets the save go ahead instead of asking for the
        // permission.
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        confirmSaving();
        assertEquals("جاري تنزيل البطاقات إلى معرض الصور", ShadowToast.getTextOfLatestToast());
        // The save tasks run one after another on the serial executor: this runs after all of them.
        final AtomicBoolean allRan = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            public void run() {
                allRan.set(true);
            }
        });
        // Pumps the main looper while waiting, so each task's main-thread callbacks can also run.
        TestSupport.until(new Callable<Boolean>() {
            public Boolean call() {
                return allRan.get();
            }
        });
        // One more idle delivers anything the last task posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertSavedCard("c-fdaelalquran000.jpg", 30, 20);
        assertSavedCard("c-fdaelalquran001.jpg", 50, 70);
        // The site serves no other card: none of them leaves a file or is scanned.
        assertFalse(new File(gallery, "c-fdaelalquran002.jpg").exists());
        // Exactly two scanned paths, one per served card.
        assertEquals(2, ShadowMediaScannerConnection.getSavedPaths().size());
    }

    @Test
    public void withoutThePermissionItIsRequestedAndNothingSaved() {
        confirmSaving();
        // Without the grant, the confirm must request exactly this one permission.
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // No folder may exist, so nothing may be created before the permission is held.
        assertFalse(gallery.exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    @Test
    public void withoutANetworkItSaysSoAndSavesNothing() {
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // A null active network info means no connection, and the save must stop with a toast
        // before creating the folder.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        confirmSaving();
        assertEquals("لا يوجد اتصال بالانترنت", ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.exists());
    }
}
