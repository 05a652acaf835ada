/*
 * Chooses and applies an app-wide HTTP proxy from the stored choice: 0 none, 1 Tor on
 * localhost:8118, 2 I2P on localhost:4444, and anything else the host and port from settings.
 * showProxyChoice asks the user, and its listeners save the choice and call startProxy.
 * startOrStopProxy sets or clears the proxy from the use-proxy setting. startI2pWhenReady binds to
 * the I2P helper, whose callback and startProxy share the static flags to decide who requests the
 * router start. settings, i2pManager and torManager are filled by injection.
 */
package acr.browser.lightning.utils;

import acr.browser.lightning.app.BrowserApp;
import acr.browser.lightning.dialog.DialogHelper;
import acr.browser.lightning.preference.PreferenceManager;

import allvideohd.downloader.webbrowser.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import net.i2p.android.ui.I2PAndroidHelper;

/**
 * Manages HTTP proxying with Orbot and the I2P Android Router.
 */
public final class ProxyController {

    /**
     * Static so I2pReadyCallback can read and set them. With these two flags, startProxy and the
     * I2P ready callback start the router together: whichever of the two runs second starts it,
     * unless the router is already running.
     */
    static boolean proxyEnabled = false;
    static boolean i2pPending = false;

    PreferenceManager settings;

    I2PAndroidHelper i2pManager;
    com.a.a.b_2 torManager;

    public ProxyController() {
        BrowserApp.getAppComponent().inject(this);
    }

    void startProxy(Activity activity) {
        String proxyHost;
        int proxyPort;

        switch (settings.getProxyChoice()) {
            case 0:
                // Returns before any proxy call, so an existing proxy is not cleared here; only
                // startOrStopProxy clears one.
                return;
            case 1: {
                boolean torRunning = c.a.a.a.b_2.a(activity) != -1;
                if (!torRunning && c.a.a.a.a_2.a(activity)) {
                    // Ask Orbot to start Tor for this app
                    Intent intent = new Intent("org.torproject.android.intent.action.START");
                    intent.setPackage("org.torproject.android");
                    intent.putExtra("org.torproject.android.intent.extra.PACKAGE_NAME", activity.getPackageName());
                    activity.sendBroadcast(intent);
                }
                proxyHost = "localhost";
                proxyPort = 8118;
                break;
            }
            case 2: {
                // Set before the check so that a bind callback arriving later sees it and starts
                // the router itself. If the bind came first, i2pPending is already true and the
                // start is requested here.
                proxyEnabled = true;
                if (i2pPending && !i2pManager.isI2PAndroidRunning()) {
                    i2pManager.requestI2PAndroidStart(activity);
                }
                proxyHost = "localhost";
                proxyPort = 4444;
                break;
            }
            // Any value above 3 also uses the host and port saved in settings.
            case 3:
            default: {
                proxyHost = settings.getProxyHost();
                proxyPort = settings.getProxyPort();
                break;
            }
        }

        // Any exception from the call is reported with the proxy_failed message and not rethrown.
        try {
            c.a.a.b.a_2.a(BrowserApp.class.getName(),
                    activity.getApplicationContext(), proxyHost, proxyPort);
        } catch (Exception e) {
            Utils.showMessage(activity, R.string.proxy_failed);
        }
    }

    /**
     * proxyEnabled is left as it is, so a later bind callback will still start the router if I2P
     * was last chosen.
     */
    public void stopProxy() {
        i2pManager.unbind();
        i2pPending = false;
    }

    /**
     * Prompts only when the proxy is not in use and at least one installed proxy app has not been
     * asked about yet. Marking it asked means each app prompts at most once; for example, Tor
     * installed and already asked with no I2P returns with no dialog.
     */
    public void showProxyChoice(Activity activity) {
        boolean proxyAlreadyEnabled = settings.getUseProxy();
        // First check if there is a proxy that is installed and not disabled
        boolean torInstalled = c.a.a.a.a_2.a(activity);
        boolean torChecked = settings.getCheckedForTor();
        boolean torAvailable = torInstalled && !torChecked;
        boolean i2pInstalled = i2pManager.isI2PAndroidInstalled();
        boolean i2pChecked = settings.getCheckedForI2P();
        boolean i2pAvailable = i2pInstalled && !i2pChecked;
        // Don't bother with listeners if we have nothing to choose
        if (proxyAlreadyEnabled
                || (!torAvailable && !i2pAvailable)) {
            return;
        }
        if (torAvailable) {
            settings.markCheckedForTor();
        }
        if (i2pAvailable) {
            settings.markCheckedForI2P();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Both installed gives the list dialog even when only one of them is new.
        if (torInstalled && i2pInstalled) {
            // Offer both proxy choices
            String[] proxyChoices = activity.getResources().getStringArray(R.array.proxy_choices_array);
            builder.setTitle(activity.getResources().getString(R.string.http_proxy))
                    .setSingleChoiceItems(proxyChoices, settings.getProxyChoice(), new ProxyChoiceListener(this))
                    .setPositiveButton(activity.getResources().getString(R.string.action_ok),
                            new ProxyStartListener(this, activity));
        } else {
            // Only one proxy is installed, prompt to enable it or not
            ProxyDialogListener listener = new ProxyDialogListener(this, torInstalled, activity);
            builder.setMessage(torInstalled ? R.string.use_tor_prompt : R.string.use_i2p_prompt)
                    .setPositiveButton(R.string.yes, listener)
                    .setNegativeButton(R.string.no, listener);
        }
        DialogHelper.setupDialog(activity, builder.show());
    }

    /**
     * Only choice 2 can be not ready; the router is checked before its tunnels, so the message
     * names the first step that is missing.
     */
    public boolean isProxyReady(Activity activity) {
        int proxyChoice = settings.getProxyChoice();
        if (proxyChoice == 2) {
            if (!i2pManager.isI2PAndroidRunning()) {
                Utils.showMessage(activity, R.string.i2p_not_running);
                return false;
            }
            if (!i2pManager.areTunnelsActive()) {
                Utils.showMessage(activity, R.string.i2p_tunnels_not_ready);
                return false;
            }
        }
        return true;
    }

    public void startOrStopProxy(Activity context) {
        if (settings.getUseProxy()) {
            startProxy(context);
        } else {
            try {
                c.a.a.b.a_2.a(BrowserApp.class.getName(),
                        context.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared so that a later I2P bind callback does not start the router while the proxy
            // is off.
            proxyEnabled = false;
        }
    }

    public void startI2pWhenReady(Activity context) {
        // Binds only when I2P is chosen; the callback runs later, after startProxy or before it.
        if (settings.getProxyChoice() == 2) {
            i2pManager.bind(new I2pReadyCallback(this, context));
        }
    }
}
