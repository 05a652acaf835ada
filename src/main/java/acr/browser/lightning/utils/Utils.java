/*
 * Shows a string resource as a short toast over the given activity.
 */
package acr.browser.lightning.utils;

import android.app.Activity;
import android.widget.Toast;

public final class Utils {

    public static void showMessage(Activity activity, int resource) {
        Toast.makeText(activity, resource, Toast.LENGTH_SHORT).show();
    }
}
