/*
 * Turns a click on a grid cell into a URL by indexing the list it was given, then asks the browser
 * window to open that URL.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.browser.BrowserWindow;
import acr.browser.lightning.database.HistoryItem;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Opens the URL of a home grid's cell. The position indexes the grid's own list, since
 * DownloadLinkAdapter's getItem gives the position, not the item.
 */
final class GridItemClickListener implements AdapterView.OnItemClickListener {
    final BrowserWindow browser;
    final List<HistoryItem> items;

    GridItemClickListener(BrowserWindow browser, List<HistoryItem> items) {
        this.browser = browser;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list must be the one handed to the grid's adapter. Cell 3 of the history grid then
        // opens history item 3; any other list would open the wrong page.
        browser.openUrl(items.get(position).getUrl());
    }
}
