/*
 * Decodes a drawable resource into a Bitmap. BitmapFactory gives null for resources that are not
 * bitmap images, such as vectors.
 */
package acr.browser.lightning.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class IconUtils {

    /**
     * The app has one light theme, so the icon is the same whatever darkTheme says.
     */
    public static Bitmap getBitmapFromResource(Context context, int resource, boolean darkTheme) {
        return BitmapFactory.decodeResource(context.getResources(), resource);
    }
}
