/*
 * Counts a visit each time the WebView reports a finished page, reloads included, and stores the
 * page's current title against its URL.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.database.HistoryDatabase;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links in the WebView and records each page that finishes loading in history.
 */
final class BrowserWebViewClient extends WebViewClient {
    final HistoryDatabase historyDatabase;

    BrowserWebViewClient(HistoryDatabase historyDatabase) {
        this.historyDatabase = historyDatabase;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        historyDatabase.visitHistoryItem(url, view.getTitle());
    }
}
