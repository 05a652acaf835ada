/*
 * Shows at most six history items as compact grid cells with a title and a favicon, using the
 * item_gridmostvisit layout and the MostVisitHolder cache. Each bind sets the default history
 * icon, then starts a FaviconLoader on the shared icon executor to replace it. Only the first six
 * entries of the given list are reachable, so the caller's ordering decides which items appear.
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

public final class MostVisitGridAdapter extends BaseAdapter {

    private Context context = null;
    private List<HistoryItem> items = null;
    private LayoutInflater inflater = null;
    private Bitmap defaultIcon = null;

    public MostVisitGridAdapter(Context context, List<HistoryItem> items) {
        super();
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Decoded once and reused as the placeholder and fallback icon for every cell.
        defaultIcon = IconUtils.getBitmapFromResource(context, R.drawable.ic_history, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getCount() {
        // Caps the count at six: a list of 10 items gives 6, a list of 4 gives 4, and an empty
        // list gives 0.
        return items.size() <= 6 ? items.size() : 6;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object getItem(int position) {
        // Returns the HistoryItem at that index. Positions never exceed 5 because of the cap in
        // getCount.
        return items.get(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressLint("InflateParams")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A cell is inflated only when no recycled view is offered, and its holder is kept in the
        // tag.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.item_gridmostvisit,
                    null
            );
            MostVisitHolder holder = new MostVisitHolder(convertView);
            convertView.setTag(holder);
        }
        MostVisitHolder holder = (MostVisitHolder) convertView.getTag();

        String title = items.get(position).getTitle();
        holder.title.setText(title);

        // The default icon is set before loading so that a reused cell does not briefly show
        // another site's favicon.
        holder.icon.setImageBitmap(defaultIcon);
        HistoryItem web = items.get(position);
        FaviconLoader iconLoader = new FaviconLoader(
                holder.icon,
                web,
                defaultIcon,
                BrowserApp.from(context)
        );
        // Each bind queues a new favicon load on the shared executor. There is no URL field to
        // fill in this layout.
        iconLoader.executeOnExecutor(IconExecutors.getExecutor());

        return convertView;
    }
}
