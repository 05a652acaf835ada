package acr.browser.lightning.utils;

import android.app.Activity;

final class I2pReadyCallback implements net.i2p.android.b.a_2.a_3 {
    final ProxyController controller;
    final Activity activity;

    I2pReadyCallback(ProxyController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    /**
     * If startProxy already ran with choice 2 before this callback, it skipped the router, so it
     * is started here.
     */
    @Override
    public final void a() {
        ProxyController.i2pPending = true;
        if (ProxyController.proxyEnabled && !controller.i2pManager.c()) {
            controller.i2pManager.a(activity);
        }
    }
}
