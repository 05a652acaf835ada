/*
 * Runs in two steps. doInBackground, off the main thread, takes the icon from the cache or
 * downloads and caches it, and returns null on any miss. onPostExecute, on the main thread,
 * applies only a non-null result.
 */
package acr.browser.lightning.async;

import acr.browser.lightning.app.BrowserApp;
import acr.browser.lightning.database.HistoryItem;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the favicon of an item's site, /favicon.ico at its scheme and host, and keeps it in the
 * app's cache folder for the next time. On any failure the ImageView keeps the default icon.
 */
public class FaviconLoader extends AsyncTask<Void, Void, Bitmap> {

    private final ImageView imageView;
    private final HistoryItem item;
    private final Bitmap defaultIcon;
    private final BrowserApp app;

    public FaviconLoader(ImageView imageView, HistoryItem item, Bitmap defaultIcon, BrowserApp app) {
        this.imageView = imageView;
        this.item = item;
        this.defaultIcon = defaultIcon;
        this.app = app;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            Uri uri = Uri.parse(item.getUrl());
            String site = uri.getScheme() + "://" + uri.getAuthority();
            // The file name is the site string's hashCode, which can be negative, so names such as
            // -12345.png occur.
            File cached = new File(app.getCacheDir(), site.hashCode() + ".png");
            if (cached.exists()) {
                // A cache hit skips the network. decodeFile gives null for a file it cannot
                // decode, and null leaves the current icon in place.
                return BitmapFactory.decodeFile(cached.getPath());
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(site + "/favicon.ico").openConnection();
            // Any status other than 200 counts as no icon. Nothing is cached, so the request is
            // made again on a later load.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            Bitmap icon;
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data it cannot decode.
                icon = BitmapFactory.decodeStream(in);
            }
            // Only a decoded icon is written to the cache, so a failed one is fetched again on a
            // later load.
            if (icon != null) {
                try (OutputStream out = new FileOutputStream(cached)) {
                    // PNG is lossless, so the quality value of 100 has no effect on the saved
                    // bytes.
                    icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            return icon;
        } catch (Exception e) {
            // Parsing, network and file errors all end here with null.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap icon) {
        if (icon != null) {
            imageView.setImageBitmap(icon);
        }
    }
}
