/*
 * Forwards any click on its view to the video-site screen's onViewClicked, keeping the binder and
 * screen it was constructed with.
 */
package acr.browser.lightning.activity;

import android.view.View;

final class VideoWebsiteBackClickListener implements View.OnClickListener {
    final VideoWebsiteListActivity$$ViewBinder binder;
    final VideoWebsiteListActivity target;

    VideoWebsiteBackClickListener(VideoWebsiteListActivity$$ViewBinder binder, VideoWebsiteListActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        target.onViewClicked();
    }
}
