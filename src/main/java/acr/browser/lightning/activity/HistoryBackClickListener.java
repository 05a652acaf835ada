/*
 * Forwards any click on its view to the history screen's onViewClicked, keeping the binder and
 * screen it was constructed with.
 */
package acr.browser.lightning.activity;

import android.view.View;

final class HistoryBackClickListener implements View.OnClickListener {
    final HistoryListActivity$$ViewBinder binder;
    final HistoryListActivity target;

    HistoryBackClickListener(HistoryListActivity$$ViewBinder binder, HistoryListActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        target.onViewClicked();
    }
}
