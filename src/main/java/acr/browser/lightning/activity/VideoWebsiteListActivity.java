/*
 * Shows a grid of links that LinkFileHelper parses from download_links.json, shuffled each time
 * the activity is created. Each cell shows a link's title and an icon holding the title's first
 * character on a background from LinkFileHelper. onCreate must fill links before it attaches
 * VideoLinkAdapter, because the adapter reads that outer field on every call. A tap on a cell goes
 * to VideoWebsiteClickListener along with the cell's position.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.browser.BrowserWindow;
import acr.browser.lightning.database.HistoryItem;
import acr.browser.lightning.utils.LinkFileHelper;

import allvideohd.downloader.webbrowser.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;

public class VideoWebsiteListActivity extends Activity {

    @Bind(R.id.listHistory)
    GridView gridSites;
    @Bind(R.id.imgBack)
    ImageView imgBack;

    Context context;
    LinkFileHelper linkStore;
    BrowserWindow browser;
    ArrayList<HistoryItem> links;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_wesite_list);


        ButterKnife.bind(this);
        context = getApplication();
        linkStore = new LinkFileHelper(this);
        browser = (BrowserWindow) BrowserActivity.activeWindow;
        String linkString = LinkFileHelper.loadJson(this, "download_links.json");
        // The JSON text is parsed into HistoryItem entries whose titles feed the grid cells.
        links = LinkFileHelper.parseLinks(linkString);

        // shuffle list
        Collections.shuffle(links);

        // The adapter is attached after shuffling, so the positions passed to the click listeners
        // index the shuffled order.
        gridSites.setAdapter(new VideoLinkAdapter());


    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        onBackPressed();
    }

    public final class VideoLinkAdapter extends BaseAdapter {

        public VideoLinkAdapter() {
            super();

        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final int getCount() {
            return links.size();
        }

        @Override
        public final Object getItem(int position) {

            // Returns the boxed position and not the HistoryItem, so callers must index links
            // themselves.
            return position;

        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {


            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            VideoLinkAdapter.LinkItemHolder holder = null;
            // A new view is inflated only when no recycled view is offered. The holder then
            // travels in the view's tag for reuse.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_item_link_download, null);
                holder = new VideoLinkAdapter.LinkItemHolder();
                holder.title = convertView.findViewById(R.id.txtLinkName);
                holder.icon = convertView.findViewById(R.id.icon);
                convertView.setTag(holder);
            }
            else {
                holder = (VideoLinkAdapter.LinkItemHolder) convertView.getTag();
            }

            holder.title.setText(links.get(position).getTitle());

            // setBackground exists from API 16 (JELLY_BEAN) on. Older devices use the deprecated
            // setBackgroundDrawable with the same drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.icon.setBackground(LinkFileHelper.getIconBackground());
            }
            else {
                holder.icon.setBackgroundDrawable(LinkFileHelper.getIconBackground());
            }

            // first letter of the title is shown as the icon
            String initials = links.get(position).getTitle().substring(0, 1);
            // Titles must be non-empty, because substring(0, 1) throws on an empty string. A title
            // of "Vimeo" shows "V".
            holder.icon.setText(initials);


            // The listener is replaced on every bind so that a recycled cell reports its current
            // position.
            convertView.setOnClickListener(new VideoWebsiteClickListener(this, position));

            return convertView;
        }

        /**
         * Holds the title and initial-letter views of one list_item_link_download cell.
         */
        private final class LinkItemHolder {

            TextView title;
            TextView icon;
        }

    }


}
