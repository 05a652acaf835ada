/*
 * Renders a list of history items as cells showing title, URL and favicon, using
 * item_gridmostvisit_full rows and HistoryHolder as the per-view cache. Each getView first sets
 * the default history icon, then starts a FaviconLoader on the shared icon executor that replaces
 * it. The list is kept by reference, so the caller's later changes show up once the grid is
 * notified.
 */
package acr.browser.lightning.adapter;

import acr.browser.lightning.app.BrowserApp;
import acr.browser.lightning.async.FaviconLoader;
import acr.browser.lightning.async.IconExecutors;
import acr.browser.lightning.database.HistoryItem;
import acr.browser.lightning.utils.IconUtils;

import allvideohd.downloader.webbrowser.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public final class HistoryGridAdapter extends BaseAdapter {

    private Context context = null;
    private List<HistoryItem> items = null;
    private LayoutInflater inflater = null;
    private Bitmap defaultIcon = null;

    public HistoryGridAdapter(Context context, List<HistoryItem> items) {
        super();
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Decoded once when the adapter is built and then shared by every cell as the placeholder
        // and fallback icon.
        defaultIcon = IconUtils.getBitmapFromResource(context, R.drawable.ic_history, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object getItem(int position) {
        // Returns the HistoryItem itself, so callers can read its title and URL directly.
        return items.get(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressLint("InflateParams")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered. The new HistoryHolder is stored
        // in the tag and read back on every call.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.item_gridmostvisit_full,
                    null
            );
            HistoryHolder holder = new HistoryHolder(convertView);
            convertView.setTag(holder);
        }
        HistoryHolder holder = (HistoryHolder) convertView.getTag();

        String title = items.get(position).getTitle();
        holder.title.setText(title);

        holder.url.setText(items.get(position).getUrl());

        // The default icon is reset before loading so that a recycled cell does not keep showing
        // the previous item's favicon.
        holder.icon.setImageBitmap(defaultIcon);
        HistoryItem web = items.get(position);
        FaviconLoader iconLoader = new FaviconLoader(
                holder.icon,
                web,
                defaultIcon,
                BrowserApp.from(context)
        );
        // A loader is started on every bind, including a rebind of the same position. Each load
        // ends by setting the bitmap into holder.icon.
        iconLoader.executeOnExecutor(IconExecutors.getExecutor());

        return convertView;
    }


}
