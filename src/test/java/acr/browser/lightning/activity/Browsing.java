/*
 * Test helpers that drive the browser as a user would and read back what the shadow WebView
 * loaded. launch builds the activity from the launcher intent, visit and open press buttons, and
 * waitFor pumps the main looper until background results arrive.
 */
package acr.browser.lightning.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allvideohd.downloader.webbrowser.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Drives the app as a user does: from the launcher, through the URL bar and the buttons. */
final class Browsing {

    static ActivityController<BrowserActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup moves the activity through create, start, postCreate, resume and visible, as a
        // real launch does.
        return Robolectric.buildActivity(BrowserActivity.class, launcher).setup();
    }

    /** Opens the URL from the bar, then reports the page finished as the WebView would. */
    static void visit(BrowserActivity browser, String url) {
        browser.urlBar.setText(url);
        browser.findViewById(R.id.btnGo).performClick();
        // The shadow WebView records loads but fetches nothing, so the finish callback is invoked
        // by hand. That call is what records the visit in history.
        shadowOf(browser.webView).getWebViewClient().onPageFinished(browser.webView, url);
    }

    /** Starts the screen that the browser asked for with the button. */
    static <T extends Activity> T open(BrowserActivity browser, int button, Class<T> screen) {
        browser.findViewById(button).performClick();
        // The intent the button started is taken from the shadow and built into the requested
        // screen.
        return Robolectric.buildActivity(screen, shadowOf(browser).getNextStartedActivity()).setup().get();
    }

    static String loadedUrl(BrowserActivity browser) {
        // Gives null until openUrl has loaded something.
        return shadowOf(browser.webView).getLastLoadedUrl();
    }

    /** Runs the main looper until background work has posted what makes done true. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 400 rounds of 25 ms, about ten seconds, idling the main looper each time so
        // that posted results run. The assert fails if done is still false.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
