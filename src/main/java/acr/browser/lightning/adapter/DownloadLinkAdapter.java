/*
 * Turns a list of link items into cells that each show a title and a one-letter icon, using the
 * list_item_link_download layout and a tag-cached holder. The count is fixed, so the list passed
 * in must hold at least that many items, or getView indexes past its end.
 */
package acr.browser.lightning.adapter;

import acr.browser.lightning.database.HistoryItem;
import acr.browser.lightning.utils.LinkFileHelper;

import allvideohd.downloader.webbrowser.R;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public final class DownloadLinkAdapter extends BaseAdapter {

	Context context;
	ArrayList<HistoryItem> links;
	LinkFileHelper linkStore;

	private final class DownloadLinkHolder {
		TextView title;
		TextView icon;
	}

	public DownloadLinkAdapter(Context context, ArrayList<HistoryItem> links) {
		this.context = context;
		this.links = links;
		linkStore = new LinkFileHelper(context);
	}

	@Override
	public final int getCount() {
		// Fixed at nine cells, so at most the first nine links appear however long the list is.
		return 9;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the boxed position and not the link item.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE
		);
		DownloadLinkHolder holder = null;
		// Inflation and lookups happen only for a new view. A recycled view brings its holder back
		// through the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_link_download, null);
			holder = new DownloadLinkHolder();
			holder.title = convertView.findViewById(R.id.txtLinkName);
			holder.icon = convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		}
		else {
			holder = (DownloadLinkHolder) convertView.getTag();
		}

		holder.title.setText(links.get(position).getTitle());

		// API 16 and later use setBackground. Earlier versions use setBackgroundDrawable with the
		// same drawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			holder.icon.setBackground(LinkFileHelper.getIconBackground());
		}
		else {
			holder.icon.setBackgroundDrawable(LinkFileHelper.getIconBackground());
		}

		// first letter of the title is shown as the icon
		String initials = links.get(position).getTitle().substring(0, 1);
		// The title must be non-empty, because substring(0, 1) throws on "". A title of
		// "Dailymotion" shows "D".
		holder.icon.setText(initials);
		return convertView;
	}
}
