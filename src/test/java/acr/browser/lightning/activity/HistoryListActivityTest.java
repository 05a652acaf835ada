/*
 * Robolectric tests of the history screen opened from the browser's R.id.btnHistory. Each test
 * first visits pages so history has rows, then opens the screen. It drives the row views that the
 * list adapter builds through getView(), as a ListView would. HistoryListActivity.history is a
 * static list, and the tests read it to learn which row holds which URL instead of assuming an
 * order.
 */
package acr.browser.lightning.activity;

import static acr.browser.lightning.activity.Browsing.launch;
import static acr.browser.lightning.activity.Browsing.loadedUrl;
import static acr.browser.lightning.activity.Browsing.open;
import static acr.browser.lightning.activity.Browsing.visit;
import static acr.browser.lightning.activity.Browsing.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import acr.browser.lightning.database.HistoryDatabase;

import allvideohd.downloader.webbrowser.R;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class HistoryListActivityTest {

    @Test
    public void listsOpensAndDeletesHistory() {
        BrowserActivity browser = launch().get();
        visit(browser, "http://127.0.0.1:9/first");
        visit(browser, "http://127.0.0.1:9/second");
        HistoryListActivity screen = open(browser, R.id.btnHistory, HistoryListActivity.class);
        ListAdapter adapter = screen.listHistory.getAdapter();
        assertEquals(2, adapter.getCount());

        // getView builds a fresh row for position 1. Its delete icon removes the entry from the
        // adapter and, as the second database handle confirms, from storage.
        adapter.getView(1, null, screen.listHistory).findViewById(R.id.ivDelete).performClick();
        assertEquals(1, adapter.getCount());
        // try-with-resources closes this extra handle once the count has been read.
        try (HistoryDatabase database = new HistoryDatabase(browser)) {
            assertEquals(1, database.getHistoryItems().size());
        }

        // After the delete one row is left. Clicking its URL area loads that entry in the browser
        // and finishes the screen.
        adapter.getView(0, null, screen.listHistory).findViewById(R.id.linerUrl).performClick();
        assertEquals(HistoryListActivity.history.get(0).getUrl(), loadedUrl(browser));
        assertTrue(screen.isFinishing());

        // A fresh screen is needed because the first one is already finishing.
        HistoryListActivity again = open(browser, R.id.btnHistory, HistoryListActivity.class);
        again.imgBack.performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void rowShowsSiteFaviconOrKeepsDefault() throws Exception {
        Bitmap served = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The quality argument is ignored for lossless PNG.
        served.compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer withIcon = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        withIcon.createContext("/favicon.ico", exchange -> {
            // size() is the exact PNG byte count, sent as the reply length.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        HttpServer withoutIcon = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        withIcon.start();
        withoutIcon.start();
        try {
            BrowserActivity browser = launch().get();
            visit(browser, "http://127.0.0.1:" + withoutIcon.getAddress().getPort() + "/none");
            visit(browser, "http://127.0.0.1:" + withIcon.getAddress().getPort() + "/page");
            HistoryListActivity screen = open(browser, R.id.btnHistory, HistoryListActivity.class);
            // Row order isn't assumed. Whichever row's URL ends in /page is the one with the icon,
            // and the other row is 1 minus that index.
            int withIconRow = HistoryListActivity.history.get(0).getUrl().endsWith("/page") ? 0 : 1;
            ImageView icon = screen.listHistory.getAdapter()
                    .getView(withIconRow, null, screen.listHistory).findViewById(R.id.ivIcon);
            ImageView noIcon = screen.listHistory.getAdapter()
                    .getView(1 - withIconRow, null, screen.listHistory).findViewById(R.id.ivIcon);
            // The icon arrives after the row is built, so the test waits for it before checking
            // that the other row still has the 48-pixel default.
            waitFor(() -> width(icon) == 16);
            assertEquals(48, width(noIcon));
        } finally {
            withIcon.stop(0);
            withoutIcon.stop(0);
        }
    }

    /**
     * Assumes the drawable is a BitmapDrawable; any other type fails the test with a
     * ClassCastException.
     */
    private static int width(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }
}
