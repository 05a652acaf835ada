/*
 * Saves the tapped list position as the proxy choice at once, so the order of proxy_choices_array
 * must match the numbers startProxy switches on.
 */
package acr.browser.lightning.utils;

import android.content.DialogInterface;

final class ProxyChoiceListener implements DialogInterface.OnClickListener {
    final ProxyController controller;

    ProxyChoiceListener(ProxyController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        controller.settings.setProxyChoice(which);
    }
}
