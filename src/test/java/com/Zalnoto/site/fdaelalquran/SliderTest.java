/*
 * Robolectric tests of the card slider on MainActivity. One 60x40 JPEG card is served from a
 * temporary folder. The tests check the pager's page count, that the first page's ImageView gets
 * that card's bitmap, and that the arrows move the current page.
 */
package com.Zalnoto.site.fdaelalquran;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.Callable;

import mediaportal.SiteServer;

/** The card slider, against the stand-in site serving a card this test makes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SliderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SiteServer site;
    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void start() throws Exception {
        TestSupport.writeCard(new File(folder.getRoot(), TestSupport.CARDS + "c-fdaelalquran000.jpg"), 60, 40);
        site = SiteServer.start(folder.getRoot());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.ViewPager);
    }

    @After
    public void stop() {
        site.stop();
    }

    @Test
    public void firstPageShowsTheServedCard() throws Exception {
        // 90 pages are expected even though only card 000 exists on the server; only the first
        // page's image is checked.
        assertEquals(90, pager.getAdapter().getCount());
        // Child 0 is the first view the pager's adapter added, which ImageSlideAdapter builds as
        // an ImageView.
        final ImageView first = (ImageView) pager.getChildAt(0);
        TestSupport.until(new Callable<Boolean>() {
            public Boolean call() {
                // The image loader sets the bitmap through the main looper, so this waits until
                // the drawable is a BitmapDrawable.
                return first.getDrawable() instanceof BitmapDrawable;
            }
        });
        Drawable shown = first.getDrawable();
        // A size of 60 by 40 matches the written card, so the served file is what was shown.
        assertEquals(60, ((BitmapDrawable) shown).getBitmap().getWidth());
        assertEquals(40, ((BitmapDrawable) shown).getBitmap().getHeight());
    }

    @Test
    public void arrowsStepThroughThePages() {
        activity.findViewById(R.id.imageView_next).performClick();
        activity.findViewById(R.id.imageView_next).performClick();
        activity.findViewById(R.id.imageView_prev).performClick();
        // Starting at page 0, next, next and previous leave page 1.
        assertEquals(1, pager.getCurrentItem());
    }
}
