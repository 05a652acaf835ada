/*
 * Runs the browser's main screen. onCreate wires the views, one shared button listener, the
 * WebView client that records history, the site grid from the bundled link file and the proxy
 * choice. onResume rebuilds the most-visited and history grids from the database each time the
 * screen returns. Pages open through openUrl, which swaps the home panel for the WebView, and Back
 * swaps them again, so one of the two is shown at a time. The proxy controller is asked to start
 * I2P on start, to start or stop the proxy on resume and to stop on stop.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.adapter.DownloadLinkAdapter;
import acr.browser.lightning.adapter.HistoryGridAdapter;
import acr.browser.lightning.adapter.MostVisitGridAdapter;
import acr.browser.lightning.app.BrowserApp;
import acr.browser.lightning.browser.BrowserWindow;
import acr.browser.lightning.database.HistoryDatabase;
import acr.browser.lightning.database.HistoryItem;
import acr.browser.lightning.utils.LinkFileHelper;
import acr.browser.lightning.utils.ProxyController;

import allvideohd.downloader.webbrowser.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser: a URL bar, the buttons, the home panel with its three grids, and the WebView that
 * replaces the panel while a page is open.
 */
public class BrowserActivity extends Activity implements BrowserWindow {

    /**
     * The browser that the list screens open their URLs in.
     */
    public static Activity activeWindow;

    /**
     * Read directly by BrowserClickListener, which takes the bar's text when Go is pressed.
     */
    EditText urlBar;
    WebView webView;
    View homePanel;
    GridView gridMostVisit;
    GridView gridHistory;
    HistoryDatabase historyDatabase;
    ProxyController proxyController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        // Each newly created browser replaces the previous one in this static reference.
        activeWindow = this;
        historyDatabase = new HistoryDatabase(this);

        urlBar = findViewById(R.id.urlBar);
        homePanel = findViewById(R.id.homePanel);
        gridMostVisit = findViewById(R.id.gridMostVisit);
        gridHistory = findViewById(R.id.gridHistory);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Every page that finishes loading is counted in historyDatabase, which onResume later
        // reads for the two grids.
        webView.setWebViewClient(new BrowserWebViewClient(historyDatabase));

        BrowserClickListener clickListener = new BrowserClickListener(this);
        // One listener serves all four buttons and tells them apart by view id.
        for (int id : new int[]{R.id.btnGo, R.id.btnHistory, R.id.btnSites, R.id.btnDownload}) {
            findViewById(id).setOnClickListener(clickListener);
        }

        // Built only once, because the site list comes from a bundled asset. The same list goes to
        // the adapter and to the click listener, so a cell's position picks its own site.
        ArrayList<HistoryItem> links = LinkFileHelper.parseLinks(LinkFileHelper.loadJson(this, "download_links.json"));
        GridView gridSites = findViewById(R.id.gridSites);
        gridSites.setAdapter(new DownloadLinkAdapter(this, links));
        gridSites.setOnItemClickListener(new GridItemClickListener(this, links));

        // Taken from the component that BrowserApp creates when the process starts.
        proxyController = BrowserApp.getAppComponent().proxyControllerProvider().get();
        proxyController.showProxyChoice(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        proxyController.startI2pWhenReady(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The grids are rebuilt here rather than in onCreate. Visits recorded while a page was
        // open, or rows deleted on the history screen, then show on return.
        proxyController.startOrStopProxy(this);
        List<HistoryItem> mostVisited = historyDatabase.getMostVisitedItems();
        gridMostVisit.setAdapter(new MostVisitGridAdapter(this, mostVisited));
        gridMostVisit.setOnItemClickListener(new GridItemClickListener(this, mostVisited));
        List<HistoryItem> history = historyDatabase.getHistoryItems();
        gridHistory.setAdapter(new HistoryGridAdapter(this, history));
        gridHistory.setOnItemClickListener(new GridItemClickListener(this, history));
    }

    @Override
    protected void onStop() {
        proxyController.stopProxy();
        super.onStop();
    }

    /**
     * Back from a page shows the home panel again.
     */
    @Override
    public void onBackPressed() {
        // Only the page view is closed here. The WebView keeps its page, and its own back history
        // is not walked.
        if (webView.getVisibility() == View.VISIBLE) {
            webView.setVisibility(View.GONE);
            homePanel.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void openUrl(String url) {
        // When the proxy is not ready the call does nothing: the bar, the panel and the WebView
        // stay as they were, and the URL is dropped.
        if (proxyController.isProxyReady(this)) {
            urlBar.setText(url);
            homePanel.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
    }

    /**
     * The open page's URL, or null while the home panel shows.
     */
    String getOpenUrl() {
        // Reports the URL only while the WebView is shown. The Download button therefore does
        // nothing from the home panel, even when a page is still loaded behind it.
        return webView.getVisibility() == View.VISIBLE ? webView.getUrl() : null;
    }
}
