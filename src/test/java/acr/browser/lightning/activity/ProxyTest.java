/*
 * Robolectric tests of the proxy set-up that BrowserActivity runs at launch and on resume.
 * Packages installed through the shadow PackageManager decide which dialog appears. The pressed
 * button or picked item is stored as PreferenceManager's proxy choice. The choice then shows up as
 * JVM proxy properties set by the proxy helper stub, as a broadcast or started activity, or as a
 * toast. The choices seen here are 0 for none, 1 for the ORBOT package (localhost, 8118), 2 for
 * the I2P_ROUTER package (port 4444) and 3 for a manual proxy read from the "settings"
 * preferences.
 */
package acr.browser.lightning.activity;

import static acr.browser.lightning.activity.Browsing.launch;
import static acr.browser.lightning.activity.Browsing.loadedUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.preference.PreferenceManager;

import allvideohd.downloader.webbrowser.R;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import net.i2p.android.router.service.IRouterState;
import net.i2p.android.router.service.IRouterStateCallback;
import net.i2p.android.router.service.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProxyTest {

    static final String ORBOT = "org.torproject.android";
    static final String I2P_ROUTER = "net.i2p.android.router";

    /**
     * The same application object serves as the context for PreferenceManager, the package manager
     * and the broadcast log.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers a minimal PackageInfo with the shadow package manager, so a getPackageInfo lookup
     * by that name finds the package.
     */
    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Idling the main looper runs the work the click posted, such as listeners and broadcasts,
     * before the caller asserts.
     */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void orbotPromptYesStartsOrbotAndProxyStaysOnNextStart() {
        install(ORBOT);
        ActivityController<BrowserActivity> first = launch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.use_tor_prompt), shadowOf(prompt).getMessage().toString());
        press(prompt, DialogInterface.BUTTON_POSITIVE);

        assertEquals(1, new PreferenceManager(app).getProxyChoice());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Checks the last broadcast sent, which is the one the press produced.
        assertEquals("org.torproject.android.intent.action.START", broadcasts.get(broadcasts.size() - 1).getAction());
        assertEquals("localhost", System.getProperty("http.proxyHost"));
        // Only the https port is checked here; the helper stub sets the same host and port for
        // both schemes.
        assertEquals("8118", System.getProperty("https.proxyPort"));

        first.pause().stop().destroy();
        // After clearing the host and resetting the dialog log, a localhost value and a null
        // dialog can only come from the second launch.
        System.clearProperty("http.proxyHost");
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("localhost", System.getProperty("http.proxyHost"));
    }

    @Test
    public void orbotPromptNoClearsProxyOnResume() {
        install(ORBOT);
        ActivityController<BrowserActivity> controller = launch();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        System.setProperty("http.proxyHost", "localhost");
        controller.pause().resume();
        assertEquals(0, new PreferenceManager(app).getProxyChoice());
        assertNull(System.getProperty("http.proxyHost"));
    }

    @Test
    public void bothInstalledOffersFourChoicesAndOkAppliesPicked() {
        install(ORBOT);
        install(I2P_ROUTER);
        launch();
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, choices.getListView().getAdapter().getCount());
        shadowOf(choices).clickOnItem(2);
        press(choices, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, new PreferenceManager(app).getProxyChoice());
        assertEquals("4444", System.getProperty("http.proxyPort"));
    }

    @Test
    public void i2pChosenAsksStoppedRouterToStartOnceBound() {
        new PreferenceManager(app).setProxyChoice(2);
        install(I2P_ROUTER);
        BrowserActivity browser = launch().get();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("net.i2p.android.router.START_I2P", shadowOf(browser).getNextStartedActivity().getAction());
    }

    @Test
    public void i2pChosenLoadsOnlyWhileRouterRunsWithActiveTunnels() {
        // A one-element array lets the anonymous stub read the state the test changes later; a
        // plain local would have to be effectively final.
        State[] state = {State.STOPPED};
        // Binding to the router's RouterService component hands the app this stub, whose answers
        // follow state[0].
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(I2P_ROUTER, "RouterService"),
                new IRouterState.Stub() {
                    public void registerCallback(IRouterStateCallback callback) {
                    }

                    public void unregisterCallback(IRouterStateCallback callback) {
                    }

                    public boolean isStarted() {
                        // Any state other than STOPPED counts as started.
                        return state[0] != State.STOPPED;
                    }

                    public State getState() {
                        return state[0];
                    }
                });
        new PreferenceManager(app).setProxyChoice(2);
        install(I2P_ROUTER);
        BrowserActivity browser = launch().get();
        // Each click on go checks the router state first. STOPPED gives i2p_not_running; RUNNING
        // gives i2p_tunnels_not_ready and loads nothing; ACTIVE loads the URL.
        browser.urlBar.setText("http://127.0.0.1:9/i2p");
        browser.findViewById(R.id.btnGo).performClick();
        assertEquals(app.getString(R.string.i2p_not_running), ShadowToast.getTextOfLatestToast());

        state[0] = State.RUNNING;
        browser.findViewById(R.id.btnGo).performClick();
        assertEquals(app.getString(R.string.i2p_tunnels_not_ready), ShadowToast.getTextOfLatestToast());
        assertNull(loadedUrl(browser));

        state[0] = State.ACTIVE;
        browser.findViewById(R.id.btnGo).performClick();
        assertEquals("http://127.0.0.1:9/i2p", loadedUrl(browser));
    }

    @Test
    public void manualProxyThatCannotBeSetIsReported() {
        // Port 70000 is above 65535, so the stub's createUnresolved throws
        // IllegalArgumentException. Launch ends with the proxy_failed toast rather than a crash.
        new PreferenceManager(app).setProxyChoice(3);
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("proxyPort", 70000).apply();
        launch();
        assertEquals(app.getString(R.string.proxy_failed), ShadowToast.getTextOfLatestToast());
    }
}
