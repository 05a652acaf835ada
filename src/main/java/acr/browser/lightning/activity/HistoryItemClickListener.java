/*
 * Opens the URL of the history row at this listener's position, read from the static list, in the
 * browser that the screen holds.
 */
package acr.browser.lightning.activity;

import android.view.View;

final class HistoryItemClickListener implements View.OnClickListener {
    final HistoryListActivity.HistoryAdapter adapter;
    final int position;

    HistoryItemClickListener(HistoryListActivity.HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The row was inflated by the screen's own inflater, so its context is the screen.
     */
    @Override
    public final void onClick(View v) {
        HistoryListActivity screen = (HistoryListActivity) v.getContext();
        screen.browser.openUrl(HistoryListActivity.history.get(position).getUrl());
        // Finishing the list screen returns the user to the browser screen that started it.
        screen.finish();
    }
}
