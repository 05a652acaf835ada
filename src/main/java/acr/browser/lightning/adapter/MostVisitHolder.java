/*
 * Caches the icon and title views of one item_gridmostvisit cell, so MostVisitGridAdapter looks
 * them up once per inflated view.
 */
package acr.browser.lightning.adapter;

import allvideohd.downloader.webbrowser.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class MostVisitHolder {

    /**
     * Image view icon holder
     */
    public ImageView icon;

    /**
     * History title
     */
    public TextView title;

    /**
     * Both lookups return null if the layout lacks the id, which would make getView throw later.
     */
    public MostVisitHolder(View view) {
        icon = view.findViewById(R.id.ivIcon);
        title = view.findViewById(R.id.tvTittle);
    }
}
