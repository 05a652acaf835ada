/*
 * Opens the video site at the cell's position in the screen's links list, using the browser that
 * the screen holds.
 */
package acr.browser.lightning.activity;

import android.view.View;

final class VideoWebsiteClickListener implements View.OnClickListener {
    final VideoWebsiteListActivity.VideoLinkAdapter adapter;
    final int position;

    VideoWebsiteClickListener(VideoWebsiteListActivity.VideoLinkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The cell was inflated by the screen's own inflater, so its context is the screen.
     */
    @Override
    public final void onClick(View v) {
        VideoWebsiteListActivity screen = (VideoWebsiteListActivity) v.getContext();
        screen.browser.openUrl(screen.links.get(position).getUrl());
        // Finishing the list screen returns the user to the browser screen that started it.
        screen.finish();
    }
}
