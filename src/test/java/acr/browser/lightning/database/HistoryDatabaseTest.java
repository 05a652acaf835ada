/*
 * Checks that HistoryDatabase keeps one row per URL. Revisiting a URL updates its title and raises
 * its visit count instead of adding a row. getMostVisitedItems ranks rows by that count, and
 * deleteHistoryItem removes a row by URL.
 */
package acr.browser.lightning.database;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryDatabaseTest {

    @Test
    public void revisitKeepsOneRowWithNewTitleAndCountsIt() {
        try (HistoryDatabase database = new HistoryDatabase(RuntimeEnvironment.getApplication())) {
            // a is visited three times (old, new, new) and b twice, so a ranks first and carries
            // its latest title, "new".
            database.visitHistoryItem("http://a/", "old");
            database.visitHistoryItem("http://b/", "b");
            database.visitHistoryItem("http://b/", "b");
            database.visitHistoryItem("http://a/", "new");
            database.visitHistoryItem("http://a/", "new");
            List<HistoryItem> mostVisited = database.getMostVisitedItems();
            assertEquals(2, mostVisited.size());
            assertEquals("http://a/", mostVisited.get(0).getUrl());
            assertEquals("new", mostVisited.get(0).getTitle());

            database.deleteHistoryItem("http://a/");
            // Only b is left after a is deleted.
            assertEquals("http://b/", database.getHistoryItems().get(0).getUrl());
            assertEquals(1, database.getHistoryItems().size());
        }
    }
}
