/*
 * Caches the icon, delete button, title and URL views of one item_gridmostvisit_full row, so that
 * adapters look them up once per inflated view rather than on every bind.
 */
package acr.browser.lightning.adapter;

import allvideohd.downloader.webbrowser.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class HistoryHolder {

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

    /**
     * Any id missing from the layout leaves its field null, which fails later at setText or
     * setImageBitmap.
     */
    public HistoryHolder(View view) {
        icon = view.findViewById(R.id.ivIcon);
        deleteIcon = view.findViewById(R.id.ivDelete);
        title = view.findViewById(R.id.tvTittle);
        url = view.findViewById(R.id.tvURl);
    }
}
