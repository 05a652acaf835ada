/*
 * Handed to i2pManager.bind by startI2pWhenReady, onI2PAndroidBound sets i2pPending and requests
 * the router start when startProxy has already chosen I2P and the router is not running. This is
 * the second half of ProxyController's two-flag start.
 */
package acr.browser.lightning.utils;

import android.app.Activity;

import net.i2p.android.ui.I2PAndroidHelper;

final class I2pReadyCallback implements I2PAndroidHelper.Callback {
    final ProxyController controller;
    final Activity activity;

    I2pReadyCallback(ProxyController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onI2PAndroidBound() {
        ProxyController.i2pPending = true;
        if (ProxyController.proxyEnabled && !controller.i2pManager.isI2PAndroidRunning()) {
            controller.i2pManager.requestI2PAndroidStart(activity);
        }
    }
}
