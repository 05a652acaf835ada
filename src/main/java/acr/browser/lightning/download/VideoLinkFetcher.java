/*
 * Sends a page URL to a link service off the main thread and lists the returned media labels in a
 * dialog. fetchLinks checks the URL against hosts, shows a progress dialog and starts
 * LinkFetchTask. The task's onPostExecute closes that dialog, then either shows a failure toast or
 * calls showDownloadDialog, which hands the urls array to DownloadItemClickListener. All state
 * lives in static fields that AdLoadListener and DismissClickListener also read, so a new fetch
 * replaces what an earlier one stored.
 */
package acr.browser.lightning.download;

import allvideohd.downloader.webbrowser.R;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.ae;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoLinkFetcher implements BlockedSites {

    public static Activity activity;
    public static ProgressDialog progressDialog;
    /**
     * Replaced on each showDownloadDialog call, so the listeners always act on the newest dialog.
     */
    public static Dialog downloadDialog;

    // ad part
    static LinearLayout adContainer;

    public static void fetchLinks(Activity activity, String url) {

        // Reset on every call so a refusal of an earlier URL does not carry over; the match is by
        // substring, so a URL containing "m.youtube.com" is refused too.
        allowed = 1;

        for (int i = 0; i < hosts.length; i++) {
            if (url.contains(hosts[i])) {
                allowed = 0;
            }
        }

        // Stored before the branch because both the refusal toast and the task's callbacks read
        // it.
        VideoLinkFetcher.activity = activity;
        if (allowed == 1) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Generating download links");
            progressDialog.show();
            // The link service's scheme and host are a setting; path and query stay as written.
            String server = activity.getSharedPreferences("xmatevidedownloader", Context.MODE_PRIVATE)
                    .getString("server", "https://www.saveitoffline.com");
            // The server text is joined to the format string before formatting, so only the page
            // URL fills %1$s, giving "<server>/process/?url=<page URL>&type=json".
            new LinkFetchTask().execute(new String[]{String.format(server + "/process/?url=%1$s&type=json", url)});
        } else {
            Toaster.showToast(VideoLinkFetcher.activity, "We cannot allow to download videos form this website.");
        }
    }

    /**
     * A missing thumbnail, title or urls key throws JSONException, which the caller turns into the
     * failure toast before any dialog is shown.
     */
    public static void showDownloadDialog(JSONObject jsonObject) throws JSONException {
        String thumbnail = jsonObject.getString("thumbnail");
        String title = jsonObject.getString("title");
        JSONArray array = jsonObject.getJSONArray("urls");
        downloadDialog = new Dialog(activity);
        downloadDialog.setContentView(R.layout.download_dialog);
        downloadDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        downloadDialog.setTitle("Title...");

        final TextView textView = downloadDialog.findViewById(com.onesignal.R.id.text);
        final ImageView image = downloadDialog.findViewById(R.id.image);
        final ListView videoList = downloadDialog.findViewById(R.id.videolistview);
        ImageView ivClose = downloadDialog.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(new DismissClickListener());
        nativeAd = new ae(activity, activity.getResources().getString(R.string.facebook_native2));
        nativeAd.a(new AdLoadListener());
        nativeAd.b();

        // One label per urls entry, in the same order, so list position i refers to entry i of the
        // array given to DownloadItemClickListener.
        final String[] labels = new String[array.length()];

        String label;

        textView.setText(title);
        // With an empty thumbnail the image view keeps whatever the layout gives it.
        if (!thumbnail.equals("")) {
            Picasso.with(activity).load(thumbnail).fit().into(image);
        }
        for (int i = 0; i < array.length(); i++) {
            label = array.getJSONObject(i).getString("label");

            // Only the shown text changes, e.g. "720p (audio - no video) webm" becomes "720p mp3";
            // the matching entry in the array is left as it was.
            if (label.contains("(audio - no video) webm")) {
                label = label.replace("(audio - no video) webm", "mp3");
            }
            labels[i] = label;
        }

        videoList.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, labels));
        videoList.setOnItemClickListener(new DownloadItemClickListener(array, title));
        downloadDialog.show();
    }

    /**
     * Task that fetches the download links in the background
     */
    public static final class LinkFetchTask extends AsyncTask {

        JsonFetcher fetcher;

        public LinkFetchTask() {
            this.fetcher = new JsonFetcher();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // execute was given a String[], so this cast holds; only the first element, the full
            // service URL, is fetched.
            return JsonFetcher.fetchJson(((String[]) objects)[0]);
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the UI thread after the fetch, which is why it can close the progress dialog
            // and build views.
            JSONObject jsonObject = (JSONObject) o;
            Log.e("ERROR", jsonObject.toString());
            progressDialog.dismiss();
            // Stays "" when the response has no error key, so such a response goes to the dialog.
            // "miss" matches any error text containing it. A response the dialog can't read gets
            // the same toast.
            String error = "";
            try {
                error = jsonObject.getString("error");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (error.contains("not-supported") || error.contains("no_media_found") || error.contains("miss")) {
                Toaster.showToast(activity, "This url not supported or no media found!");
            } else {
                try {
                    showDownloadDialog(jsonObject);
                } catch (JSONException e) {
                    Toaster.showToast(activity, "This url not supported or no media found!");
                }
            }
        }

    }

    /**
     * Static so that AdLoadListener can read it.
     */
    static ae nativeAd;
    /**
     * 1 lets fetchLinks start a fetch and 0 refuses the URL; it is rewritten at the start of each
     * fetchLinks call.
     */
    static int allowed = 1;

}
