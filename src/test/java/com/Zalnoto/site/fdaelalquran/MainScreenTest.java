/*
 * Robolectric tests of MainActivity's main screen, run without a server: the dots dialog's rate
 * and share items, the video button, the options menu and the drawer. Taps go through performClick
 * or performItemClick. Each started activity is read back with getNextStartedActivity, which
 * returns null when nothing was started. Drawer tests call settle() after each open or close,
 * because a paused main looper doesn't advance the drawer's slide on its own.
 */
package com.Zalnoto.site.fdaelalquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The main screen's menus: the share dialog, the video link, the options menu and the side menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainActivity activity;
    private DrawerLayout drawer;
    private View slide;
    /**
     * This is the ListView inside the drawer that holds the side menu rows.
     */
    private ListView list;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        slide = activity.findViewById(R.id.RelativeLayout_Slide);
        list = (ListView) activity.findViewById(R.id.list_slidermenu);
    }

    /** Lets the drawer's slide animation run to its end. */
    private void settle() {
        // Runs 100 frames of 16 ms, 1.6 s in all. Each frame is followed by computeScroll, so the
        // DrawerLayout's drag helper steps its scroller.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private Intent tapEntry(int position) {
        // A freshly built row is passed as the clicked view, and the position doubles as the id,
        // matching NavDrawerListAdapter.getItemId.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Returns null when the tap started nothing, as for a section header.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void dotsDialogRatesAndShares() {
        activity.findViewById(R.id.dots).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Item 0 of the dialog's list must rate and item 1 must share.
        shadowOf(dialog).clickOnItem(0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=YOUR_APP_ID", rate.getDataString());

        // The dialog is opened again because choosing a list item dismisses an AlertDialog.
        activity.findViewById(R.id.dots).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only checks that the shared text contains the app id, so the surrounding wording can
        // change freely.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("YOUR_APP_ID"));
    }

    @Test
    public void videoOpensTheVideoPage() {
        activity.findViewById(R.id.video).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.media-portal.example/lang/arb/?p=140713", intent.getDataString());
    }

    @Test
    public void optionsMenuRefreshesAndHomeTogglesTheDrawer() {
        RoboMenu menu = new RoboMenu(activity);
        // onCreateOptionsMenu is called directly on a RoboMenu, so it must inflate an item with id
        // action_refresh or findItem below returns null.
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_refresh)));

        // android.R.id.home is the action bar's home button; the first press must open the drawer
        // and the second close it.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        settle();
        assertTrue(drawer.isDrawerOpen(slide));
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle();
        assertFalse(drawer.isDrawerOpen(slide));
    }

    @Test
    public void drawerListsTheEntriesInOrder() {
        // These are the expected titles in list order. The ids skip and reorder (29 comes before
        // 13, and 28 before 21), so the check is on the adapter's order, not the numbering.
        int[] titles = {R.string.Nav_item_0, R.string.Nav_item_1, R.string.Nav_item_2, R.string.Nav_item_6,
                R.string.Nav_item_7, R.string.Nav_item_8, R.string.Nav_item_9, R.string.Nav_item_10,
                R.string.Nav_item_11, R.string.Nav_item_12, R.string.Nav_item_29, R.string.Nav_item_13,
                R.string.Nav_item_14, R.string.Nav_item_15, R.string.Nav_item_17, R.string.Nav_item_18,
                R.string.Nav_item_19, R.string.Nav_item_28, R.string.Nav_item_21, R.string.Nav_item_22,
                R.string.Nav_item_23, R.string.Nav_item_24, R.string.Nav_item_26, R.string.Nav_item_27,
                R.string.Nav_item_30};
        ListAdapter adapter = list.getAdapter();
        // An equal count plus the per-row loop means no entry is missing, extra or out of place.
        assertEquals(titles.length, adapter.getCount());
        for (int i = 0; i < titles.length; i++) {
            // Each row is built with no recycled view, so every one is inflated fresh.
            View row = adapter.getView(i, null, list);
            assertEquals(activity.getString(titles[i]), ((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        // A section header shows no icon; an entry does.
        assertEquals(View.GONE, adapter.getView(4, null, list).findViewById(R.id.icon).getVisibility());
        // Position 4 is Nav_item_7, a header with icon 0, and position 5 is Nav_item_8, an entry
        // with an icon id.
        assertEquals(View.VISIBLE, adapter.getView(5, null, list).findViewById(R.id.icon).getVisibility());
    }

    @Test
    public void menuButtonOpensAndClosesTheDrawer() {
        // The same button must both open and close the drawer.
        View menu = activity.findViewById(R.id.ImageView_menu);
        menu.performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(slide));
        menu.performClick();
        settle();
        assertFalse(drawer.isDrawerOpen(slide));
    }

    @Test
    public void entriesOpenTheirPagesAndLinks() {
        // Entry 0 must open WebActivity inside the app, passing the page address as the URL extra
        // and its title as the title extra, the two extras WebActivity reads.
        Intent privacy = tapEntry(0);
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://www.media-portal.example/lang/arb/?page_id=84660", privacy.getStringExtra("URL"));
        assertEquals("Privacy policy", privacy.getStringExtra("title"));

        // Entry 19, Nav_item_22, must open an outside address with ACTION_VIEW instead of
        // WebActivity.
        Intent facebook = tapEntry(19);
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("http://www.facebook.com/mediaportal", facebook.getDataString());
    }

    @Test
    public void sectionHeaderOpensNothingAndClosesTheDrawer() {
        // Opened without animation, so the drawer is fully open before the tap.
        drawer.openDrawer(slide, false);
        assertTrue(drawer.isDrawerOpen(slide));
        // A header tap starts no activity, but it must still close the drawer, which settle lets
        // finish.
        assertNull(tapEntry(4));
        settle();
        assertFalse(drawer.isDrawerOpen(slide));
    }
}
