/*
 * Checks the grid of video sites opened from R.id.btnSites against the links LinkFileHelper parses
 * from download_links.json. The grid must have the same count, the same set of titles, and an icon
 * in each cell that shows the title's first letter over a background. Clicking cell 3 loads that
 * link's URL in the browser and finishes the screen, and a second screen checks that the back
 * image finishes it too.
 */
package acr.browser.lightning.activity;

import static acr.browser.lightning.activity.Browsing.launch;
import static acr.browser.lightning.activity.Browsing.loadedUrl;
import static acr.browser.lightning.activity.Browsing.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import acr.browser.lightning.database.HistoryItem;
import acr.browser.lightning.utils.LinkFileHelper;

import allvideohd.downloader.webbrowser.R;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class VideoWebsiteListActivityTest {

    @Test
    public void showsEverySiteWithLetterIconAndOpensIt() {
        BrowserActivity browser = launch().get();
        VideoWebsiteListActivity screen = open(browser, R.id.btnSites, VideoWebsiteListActivity.class);
        // The expected values come from the file itself, so the test holds for whatever links the
        // file lists.
        List<HistoryItem> inFile = LinkFileHelper.parseLinks(LinkFileHelper.loadJson(browser, "download_links.json"));
        ListAdapter adapter = screen.gridSites.getAdapter();
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View cell = adapter.getView(i, null, screen.gridSites);
            String title = ((TextView) cell.findViewById(R.id.txtLinkName)).getText().toString();
            TextView icon = cell.findViewById(R.id.icon);
            // The icon text is the first character of the title; an empty title would make
            // substring throw.
            assertEquals(title.substring(0, 1), icon.getText().toString());
            assertNotNull(icon.getBackground());
            titles.add(title);
        }
        assertEquals(inFile.size(), adapter.getCount());
        // Titles are compared as sets, so order and repeated titles don't matter. The count check
        // above is what catches a missing or extra cell.
        assertEquals(inFile.stream().map(HistoryItem::getTitle).collect(Collectors.toSet()), titles);

        // Needs at least four links. screen.links is the list behind the grid, so cell 3 maps to
        // links.get(3).
        adapter.getView(3, null, screen.gridSites).performClick();
        assertEquals(screen.links.get(3).getUrl(), loadedUrl(browser));
        assertTrue(screen.isFinishing());

        VideoWebsiteListActivity again = open(browser, R.id.btnSites, VideoWebsiteListActivity.class);
        again.imgBack.performClick();
        assertTrue(again.isFinishing());
    }
}
