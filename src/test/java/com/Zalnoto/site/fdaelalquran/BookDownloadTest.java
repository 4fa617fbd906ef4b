/*
 * Robolectric tests of the book button. Each test serves a generated 2 MiB PDF from a local site
 * server rooted in a temporary folder, starts MainActivity, and taps the button. It then checks
 * the public Downloads folder, the view intent, the toast or the wake lock. download() is the
 * shared step: it taps, checks that a progress dialog appeared, and pumps the main looper until
 * the dialog is gone.
 */
package com.Zalnoto.site.fdaelalquran;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import mediaportal.SiteServer;

/** The book button: downloading the PDF from the stand-in site and opening it. */
@RunWith(RobolectricTestRunner.class)
public class BookDownloadTest {

    /**
     * Each test gets a fresh root, so served files and deletions don't carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SiteServer site;
    private MainActivity activity;
    private byte[] book;
    private File downloaded;

    @Before
    public void start() throws Exception {
        // The book is written at books/pdf/m under the server's root, so it is served at that
        // path.
        File books = new File(folder.getRoot(), "books/pdf/m");
        books.mkdirs();
        // Large enough that a cancel comes while it is still downloading.
        book = new byte[1 << 21];
        // The pattern is not uniform: byte i is i*7 truncated to 8 bits, so byte 37 holds 259 &
        // 0xFF = 3. The byte-by-byte comparison can therefore catch shifted or repeated chunks,
        // which all-zero content would hide.
        for (int i = 0; i < book.length; i++) book[i] = (byte) (i * 7);
        Files.write(new File(books, "fdaelalquran.pdf").toPath(), book);
        site = SiteServer.start(folder.getRoot());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is the file the download is expected to write; the assertions below read and delete
        // it.
        downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "fdaelalquran.pdf");
    }

    @After
    public void stop() {
        site.stop();
    }

    /** Taps the book button and waits until the download is over and the dialog gone. */
    private void download() throws Exception {
        activity.findViewById(R.id.imageView_pdf).performClick();
        final Dialog progress = ShadowDialog.getLatestDialog();
        // Checked right after the click, before the looper is pumped, so the click itself must
        // show the dialog.
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        TestSupport.until(new Callable<Boolean>() {
            public Boolean call() {
                return !progress.isShowing();
            }
        });
    }

    @Test
    public void bookIsDownloadedAndOpened() throws Exception {
        download();
        // The whole 2,097,152-byte file must match, not just its length.
        assertArrayEquals(book, Files.readAllBytes(downloaded.toPath()));
        // getNextStartedActivity returns the intent given to startActivity, so the finished file
        // must be handed on by file URI with the PDF MIME type.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(downloaded), view.getData());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void withoutAPdfViewerItSaysSo() throws Exception {
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when no
        // activity resolves the intent, which produces the case with no viewer.
        shadowOf(activity.getApplication()).checkActivities(true);
        download();
        assertEquals("لا يوجد على جهازك تطبيق لاستعراض الملفات بصيغة ـ بي دي اف", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedDownloadEndsAndReleasesTheWakeLock() throws Exception {
        // The site doesn't serve the book.
        new File(folder.getRoot(), "books/pdf/m/fdaelalquran.pdf").delete();
        download();
        // The latest wake lock is the one taken for this download, and it must be released even
        // when the book is missing from the server.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The book's file can't be opened for writing.
        downloaded.delete();
        // The file is deleted first so that mkdirs leaves a directory where the download expects
        // to write a file.
        downloaded.mkdirs();
        download();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void cancellingStopsTheTaskAndRemovesThePartialFile() throws Exception {
        activity.findViewById(R.id.imageView_pdf).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Polls the real clock for up to 30 seconds until the first bytes reach disk, so the
        // cancel lands mid-download rather than before it starts or after it ends.
        long end = System.currentTimeMillis() + 30000;
        while (downloaded.length() == 0 && System.currentTimeMillis() < end) Thread.sleep(10);

        // The negative button is the progress dialog's cancel, and its handler runs on the main
        // thread, hence the idle that follows.
        progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // downloadFile is read directly from the activity, so it must stay visible to this
        // package.
        assertTrue(activity.downloadFile.isCancelled());
        assertFalse(progress.isShowing());
        // Right after cancelling, the partial file still exists: its removal is expected to come
        // later.
        assertTrue(downloaded.exists());
        TestSupport.until(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowPowerManager.getLatestWakeLock().isHeld();
            }
        });
        // Moves the main looper's clock forward 800 ms, so the removal must be scheduled within
        // that delay to pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertFalse(downloaded.exists());
    }
}
