package acr.browser.lightning.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class FileDownloader implements BlockedSites {

    /**
     * Static, so each download overwrites the id and only the latest one is kept.
     */
    public static DownloadManager downloadManager;
    public static long downloadId;

    private static String downloadPath = "";

    public static void startDownload(Context activity, String downloadLink, String title, String extension) {

        // Only the appended extension keeps a dot, e.g. "My clip.v2" with ".mp4" gives
        // "My-clip-v2.mp4".
        String filename = title.replace(" ", "-").replace(".", "-") + extension;

        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadLink));
        request.setTitle(title);
        request.setDescription("Downloading");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);


        SharedPreferences preferences = activity.getSharedPreferences("xmatevidedownloader", Context.MODE_PRIVATE);
        // "DEFAULT" marks that no custom path was saved.
        if (!preferences.getString("path", "DEFAULT").equals("DEFAULT")) {
            downloadPath = preferences.getString("path", "DEFAULT");
        } else {
            downloadPath = Environment.getExternalStorageDirectory() + File.separator + "video_download_browser";
        }

        // Only the last path segment is used, as a folder under the public Downloads folder, e.g.
        // "/sdcard/Movies/clips" gives "Download/clips". Trailing empty segments are dropped by
        // split. Android 10 and later refuse any other folder of the public external root.
        String[] separated = downloadPath.split("/");
        String lastDir = separated[separated.length - 1];

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, lastDir + File.separator + filename);
        request.allowScanningByMediaScanner();

        downloadId = downloadManager.enqueue(request);

        Toaster.showToast(activity, "Downloading Start!");

    }

}
