/*
 * Handles the yes/no prompt shown when only one proxy app is installed. Yes saves choice 1 for Tor
 * or 2 for I2P and applies it at once with startProxy. No saves 0 without clearing any proxy
 * already set, and any other button value is ignored.
 */
package acr.browser.lightning.utils;

import android.app.Activity;
import android.content.DialogInterface;

final class ProxyDialogListener implements DialogInterface.OnClickListener {
    final ProxyController controller;
    final boolean useTor;
    final Activity activity;

    ProxyDialogListener(ProxyController controller, boolean useTor, Activity activity) {
        this.controller = controller;
        this.useTor = useTor;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                controller.settings.setProxyChoice(useTor ? 1 : 2);
                controller.startProxy(activity);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                controller.settings.setProxyChoice(0);
                break;
        }
    }
}
