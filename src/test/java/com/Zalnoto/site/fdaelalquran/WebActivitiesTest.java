/*
 * Two Robolectric tests. The first takes the intent started by the side menu's second entry in
 * MainActivity and launches WebActivity with it, checking the loaded address, the title and
 * JavaScript. The second types into Search_Web_Activity's field and checks the encoded search
 * address its WebView loads.
 */
package com.Zalnoto.site.fdaelalquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The site pages the side menu opens, and the site search. */
@RunWith(RobolectricTestRunner.class)
public class WebActivitiesTest {

    @Test
    public void webActivityLoadsTheEntrysPageUnderItsTitle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.list_slidermenu)).performItemClick(null, 1, 1);
        // The tap above passes position and id 1, the Nav_item_1 entry, with a null view, so the
        // menu's click handling must not depend on the view.
        Intent intent = shadowOf(main).getNextStartedActivity();

        // Launching with the captured intent hands WebActivity exactly the URL and title extras
        // that MainActivity set.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = (WebView) web.findViewById(R.id.webView);
        // getLastLoadedUrl records the address given to loadUrl; no page is actually fetched.
        assertEquals("https://www.media-portal.example/lang/arb/?p=140715", shadowOf(view).getLastLoadedUrl());
        assertEquals(main.getString(R.string.Nav_item_1), web.getTitle().toString());
        assertTrue(view.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void searchLoadsTheSitesSearchForTheEncodedWords() {
        Search_Web_Activity search = Robolectric.buildActivity(Search_Web_Activity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_words)).setText("sura&ayah night");
        // The text contains an ampersand and a space, so the expected address shows them as %26
        // and '+'.
        search.findViewById(R.id.search_button).performClick();
        WebView view = (WebView) search.findViewById(R.id.search_results);
        assertEquals("https://www.media-portal.example/lang/arb/?s=sura%26ayah+night", shadowOf(view).getLastLoadedUrl());
    }
}
