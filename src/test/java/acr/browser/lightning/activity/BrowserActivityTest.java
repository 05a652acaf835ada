/*
 * Checks the browser through its own views. The tests cover the launch state; Go with an empty bar
 * loading nothing while a visited page is loaded and recorded; Back returning to the home panel;
 * and the grids showing database rows and the bundled sites and opening the clicked cell's URL.
 * Robolectric gives each test a new application and storage, so history starts empty.
 */
package acr.browser.lightning.activity;

import static acr.browser.lightning.activity.Browsing.launch;
import static acr.browser.lightning.activity.Browsing.loadedUrl;
import static acr.browser.lightning.activity.Browsing.visit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import acr.browser.lightning.app.BrowserApp;
import acr.browser.lightning.database.HistoryDatabase;
import acr.browser.lightning.database.HistoryItem;

import allvideohd.downloader.webbrowser.R;

import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void launcherStartsBrowserWithHomePanel() {
        BrowserActivity browser = launch().get();
        assertTrue(browser.getApplication() instanceof BrowserApp);
        // onCreate stores the created instance as activeWindow.
        assertEquals(browser, BrowserActivity.activeWindow);
        assertEquals(View.VISIBLE, browser.homePanel.getVisibility());
        assertEquals(View.GONE, browser.webView.getVisibility());
        // Expects nine sites from the bundled link file.
        assertEquals(9, ((GridView) browser.findViewById(R.id.gridSites)).getAdapter().getCount());
    }

    @Test
    public void barOpensUrlAndFinishedPageIsRecorded() {
        BrowserActivity browser = launch().get();
        browser.findViewById(R.id.btnGo).performClick();
        // The launch leaves the bar empty, so Go is ignored and the WebView has loaded nothing.
        assertNull(loadedUrl(browser));

        visit(browser, "http://127.0.0.1:9/page");
        assertEquals("http://127.0.0.1:9/page", loadedUrl(browser));
        assertEquals(View.GONE, browser.homePanel.getVisibility());
        // A second helper over the same file sees the row written by the activity's client;
        // try-with-resources closes it.
        try (HistoryDatabase database = new HistoryDatabase(browser)) {
            assertEquals("http://127.0.0.1:9/page", database.getHistoryItems().get(0).getUrl());
        }

        browser.onBackPressed();
        assertEquals(View.VISIBLE, browser.homePanel.getVisibility());
        assertEquals(View.GONE, browser.webView.getVisibility());
    }

    @Test
    public void homeGridsShowVisitsAndSitesAndOpenCells() {
        ActivityController<BrowserActivity> controller = launch();
        BrowserActivity browser = controller.get();
        // Seven distinct pages are visited, then /4 twice more. /4 ends with three visits and the
        // newest time; the other six have one visit each.
        for (int i = 1; i <= 7; i++) {
            visit(browser, "http://127.0.0.1:9/" + i);
        }
        visit(browser, "http://127.0.0.1:9/4");
        visit(browser, "http://127.0.0.1:9/4");
        // Pausing and resuming runs onResume, which reloads both grids from the database.
        controller.pause().resume();
        // The last visit left the WebView showing, so Back returns to the home panel.
        browser.onBackPressed();

        GridView mostVisited = browser.findViewById(R.id.gridMostVisit);
        GridView history = browser.findViewById(R.id.gridHistory);
        GridView sites = browser.findViewById(R.id.gridSites);
        // Expects six most-visited cells from seven stored pages, with the three-visit page first.
        assertEquals(6, mostVisited.getAdapter().getCount());
        assertEquals("http://127.0.0.1:9/4", ((HistoryItem) mostVisited.getAdapter().getItem(0)).getUrl());
        // All seven stored pages appear in the history grid.
        assertEquals(7, history.getAdapter().getCount());
        assertEquals(9, sites.getAdapter().getCount());

        mostVisited.performItemClick(null, 0, 0);
        assertEquals("http://127.0.0.1:9/4", loadedUrl(browser));
        history.performItemClick(null, 6, 6);
        // Compared with the adapter's own seventh item rather than a fixed URL. The check then
        // holds however pages with equal times are ordered.
        assertEquals(((HistoryItem) history.getAdapter().getItem(6)).getUrl(), loadedUrl(browser));
        // Positions in the site grid index the bundled list, so position 8 opens its ninth site.
        sites.performItemClick(null, 8, 8);
        assertEquals("https://www.veoh.com/", loadedUrl(browser));
    }
}
