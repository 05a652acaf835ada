/*
 * Starts a download for the row tapped in the format dialog, then always closes the dialog. The
 * row's position indexes a JSON array of entries, each with a label and a url.
 */
package acr.browser.lightning.download;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DownloadItemClickListener implements AdapterView.OnItemClickListener {
    final JSONArray array;
    final String title;

    DownloadItemClickListener(JSONArray array, String title) {
        this.array = array;
        this.title = title;
    }

    /**
     * The file extension is the last word of the entry's original label, so "(audio - no video)
     * webm" saves as ".webm" although the row reads "mp3".
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            JSONObject entry = array.getJSONObject(position);
            String label = entry.getString("label");
            // lastIndexOf gives -1 when there is no space, so a label of mp4 still gives .mp4. A
            // label of 720p mp4 also gives .mp4.
            String extension = "." + label.substring(label.lastIndexOf(' ') + 1);
            // Uses the activity that VideoLinkFetcher holds in a static field.
            FileDownloader.startDownload(VideoLinkFetcher.activity, entry.getString("url"), title, extension);
        } catch (JSONException e) {
            // A missing label or url skips the download, but the dialog below is still dismissed.
            e.printStackTrace();
        }
        VideoLinkFetcher.downloadDialog.dismiss();
    }
}
