/*
 * Resizes a dialog's window to the display's full pixel width at the current orientation, with the
 * height following its content.
 */
package acr.browser.lightning.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;

public final class DialogHelper {

    /**
     * Makes the shown dialog as wide as the screen.
     */
    public static void setupDialog(Activity activity, Dialog dialog) {
        dialog.getWindow().setLayout(activity.getResources().getDisplayMetrics().widthPixels,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
