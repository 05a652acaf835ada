/*
 * Turns a bundled JSON asset into the HistoryItem list for the video-site grid. loadJson reads the
 * whole asset as text and parseLinks turns that text into items. Both fail softly, with null or a
 * shorter list. getIconBackground makes the coloured circles drawn behind a letter.
 */
package acr.browser.lightning.utils;

import acr.browser.lightning.database.HistoryItem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Scanner;

/**
 * Reads the video sites of an asset file: a JSON array of objects with a title and a url.
 */
public class LinkFileHelper {

    private static final Random RANDOM = new Random();

    Context context;

    public LinkFileHelper(Context context) {
        this.context = context;
    }

    /**
     * The asset's text, or null when it can't be read.
     */
    public static String loadJson(Context context, String fileName) {
        try (Scanner scanner = new Scanner(context.getAssets().open(fileName), "UTF-8")) {
            // Reads the whole asset as one token through the \A delimiter.
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            // Only read errors are caught here. The caller passes the null straight to parseLinks.
            return null;
        }
    }

    /**
     * The links in file order; those before a malformed entry when the text is not valid.
     */
    public static ArrayList<HistoryItem> parseLinks(String json) {
        ArrayList<HistoryItem> links = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject link = array.getJSONObject(i);
                // getString throws for a missing url or title. With three entries where the second
                // lacks a title, the result holds only the first.
                links.add(new HistoryItem(link.getString("url"), link.getString("title")));
            }
        } catch (JSONException | NullPointerException e) {
            // NullPointerException is caught as well. A null text, as loadJson returns for an
            // unreadable asset, therefore yields an empty list.
            e.printStackTrace();
        }
        return links;
    }

    /**
     * A round background in a random dark colour, so that the white letter on it stays readable.
     */
    public static Drawable getIconBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        // Hue is 0 to 359, saturation is 0.8 and value is fixed at 0.6. For example, hue 0 gives a
        // red at 60 percent brightness.
        background.setColor(Color.HSVToColor(new float[]{RANDOM.nextInt(360), 0.8f, 0.6f}));
        return background;
    }
}
