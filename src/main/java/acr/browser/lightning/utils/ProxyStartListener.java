/*
 * OK button of the proxy list: ProxyChoiceListener has already saved the choice, so this only
 * applies it, and only while the use-proxy setting is on.
 */
package acr.browser.lightning.utils;

import android.app.Activity;
import android.content.DialogInterface;

final class ProxyStartListener implements DialogInterface.OnClickListener {
    final ProxyController controller;
    final Activity activity;

    ProxyStartListener(ProxyController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (controller.settings.getUseProxy()) {
            controller.startProxy(activity);
        }
    }
}
