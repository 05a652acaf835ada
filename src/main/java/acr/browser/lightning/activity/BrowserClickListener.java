/*
 * Handles the browser's four buttons by view id. Go opens the bar's text, History and Video sites
 * start their list screens, and Download hands the shown page's URL to VideoLinkFetcher.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.download.VideoLinkFetcher;

import allvideohd.downloader.webbrowser.R;

import android.content.Intent;
import android.view.View;

/**
 * The browser's buttons: Go, History, Video sites and Download.
 */
final class BrowserClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    BrowserClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnGo) {
            // Trimmed so that a bar holding only spaces counts as empty and opens nothing.
            String url = activity.urlBar.getText().toString().trim();
            if (!url.isEmpty()) {
                activity.openUrl(url);
            }
        } else if (id == R.id.btnHistory) {
            activity.startActivity(new Intent(activity, HistoryListActivity.class));
        } else if (id == R.id.btnSites) {
            activity.startActivity(new Intent(activity, VideoWebsiteListActivity.class));
        } else if (activity.getOpenUrl() != null) {
            VideoLinkFetcher.fetchLinks(activity, activity.getOpenUrl());
        }
    }
}
