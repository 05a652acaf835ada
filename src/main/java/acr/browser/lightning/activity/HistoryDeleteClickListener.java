/*
 * Deletes one history row: it takes the item at its fixed position out of the static list, deletes
 * that URL from the database and redraws.
 */
package acr.browser.lightning.activity;

import android.view.View;

final class HistoryDeleteClickListener implements View.OnClickListener {
    final HistoryListActivity.HistoryAdapter adapter;
    final int position;

    HistoryDeleteClickListener(HistoryListActivity.HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        HistoryListActivity screen = (HistoryListActivity) v.getContext();
        // remove returns the dropped item, so the list and the table lose the same page.
        screen.historyDatabase.deleteHistoryItem(HistoryListActivity.history.remove(position).getUrl());
        adapter.notifyDataSetChanged();
    }
}
