/*
 * Shows the browsing history read from HistoryDatabase in a ListView, with each row showing a
 * title, a URL, a favicon and a delete button. onCreate binds the views, sets the context field
 * and fills the static history list before it creates the static adapter, because HistoryAdapter
 * reads both on every call. Rows are built through HistoryItemHolder. Each favicon loads on the
 * shared icon executor while a default icon is shown. Row taps and delete taps go to listener
 * objects that receive the adapter and the row position.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.app.BrowserApp;
import acr.browser.lightning.async.FaviconLoader;
import acr.browser.lightning.async.IconExecutors;
import acr.browser.lightning.browser.BrowserWindow;
import acr.browser.lightning.database.HistoryDatabase;
import acr.browser.lightning.database.HistoryItem;
import acr.browser.lightning.utils.IconUtils;

import allvideohd.downloader.webbrowser.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class HistoryListActivity extends Activity {

    @Bind(R.id.listHistory)
    ListView listHistory;
    @Bind(R.id.imgBack)
    ImageView imgBack;

    Context context;
    BrowserWindow browser;
    /**
     * The adapter and the list are static, so they are shared by every instance of this activity.
     * Each onCreate replaces both with the latest instance's data.
     */
    public static HistoryAdapter historyAdapter;
    public static List<HistoryItem> history;
    HistoryDatabase historyDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_list);

        ButterKnife.bind(this);

        // Must be set before HistoryAdapter is built, because the adapter's constructor decodes
        // the default icon from this context.
        context = getApplication();
        browser = (BrowserWindow) BrowserActivity.activeWindow;
        historyDatabase = new HistoryDatabase(this);
        // Loaded before the adapter is attached, because getCount and getView index this list
        // directly.
        history = historyDatabase.getHistoryItems();

        historyAdapter = new HistoryAdapter();
        listHistory.setAdapter(historyAdapter);

    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        onBackPressed();
    }

    public final class HistoryAdapter extends BaseAdapter {

        private LayoutInflater inflater = null;
        private Bitmap defaultIcon = null;

        public HistoryAdapter() {
            super();
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Decoded once per adapter and then reused for every row as the placeholder icon.
            defaultIcon = IconUtils.getBitmapFromResource(context, R.drawable.ic_history, false);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final int getCount() {
            // history is non-null only after onCreate has run.
            return history.size();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final Object getItem(int position) {
            return history.get(position);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final long getItemId(int position) {
            // The position is the id, so an id names a slot in the list and not an item. After a
            // deletion, the same id refers to a different entry.
            return position;
        }

        /**
         * {@inheritDoc}
         */
        @SuppressLint("InflateParams")
        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when the list offers no recycled view. Its holder is
            // stored in the tag, so later binds skip the findViewById lookups.
            if (convertView == null) {
                convertView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.item_gridmostvisit_full,
                        null
                );
                HistoryItemHolder holder = new HistoryItemHolder(convertView);
                convertView.setTag(holder);
            }
            HistoryItemHolder holder = (HistoryItemHolder) convertView.getTag();

            String title = history.get(position).getTitle();
            holder.title.setText(title);

            holder.url.setText(history.get(position).getUrl());

            // The default icon is set first so that a recycled row does not keep showing the
            // previous item's favicon while the loader runs.
            holder.icon.setImageBitmap(defaultIcon);
            HistoryItem web = history.get(position);
            FaviconLoader iconLoader = new FaviconLoader(
                    holder.icon,
                    web,
                    defaultIcon,
                    BrowserApp.from(getApplicationContext())
            );
            // Each bind starts a new loader. When the load finishes, it puts the favicon into
            // holder.icon, with defaultIcon as the fallback.
            iconLoader.executeOnExecutor(IconExecutors.getExecutor());

            // Both listeners are created again on every bind, so a recycled row reports its
            // current position and not the one it was first inflated for.
            holder.layout.setOnClickListener(new HistoryItemClickListener(this, position));

            holder.deleteIcon.setOnClickListener(new HistoryDeleteClickListener(this, position));

            return convertView;
        }

    }


    /**
     * Caches the five child views of one item_gridmostvisit_full row. layout is the clickable area
     * that opens the entry, and deleteIcon is the remove button.
     */
    final class HistoryItemHolder {

        /**
         * Image view icon holder
         */
        public ImageView icon;

        /**
         * Delete button
         */
        public ImageView deleteIcon;

        /**
         * History title
         */
        public TextView title;

        /**
         * History URL
         */
        public TextView url;

        LinearLayout layout;

        /**
         * findViewById returns null when the layout lacks an id. The setText and setImageBitmap
         * calls in getView would then throw.
         */
        public HistoryItemHolder(View view) {
            icon = view.findViewById(R.id.ivIcon);
            deleteIcon = view.findViewById(R.id.ivDelete);
            title = view.findViewById(R.id.tvTittle);
            url = view.findViewById(R.id.tvURl);
            layout = view.findViewById(R.id.linerUrl);

        }
    }

}
