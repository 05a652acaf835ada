/*
 * Shows the given text as a short toast through the caller's context, without keeping any state.
 */
package acr.browser.lightning.download;

import android.content.Context;
import android.widget.Toast;

public class Toaster implements BlockedSites {

    public static void showToast(Context activity, String message) {

        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

    }

}
