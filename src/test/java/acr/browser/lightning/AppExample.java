/*
 * Launches BrowserActivity with the link service running on a local port, then dumps the visible
 * view tree to standard output. It prints one line per text view and grid, with grid cells
 * indented beneath their grid.
 */
package acr.browser.lightning;

import acr.browser.lightning.activity.BrowserActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import linkservice.LinkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does, with the link-service stand-in on loopback, and prints what
 * the screen shows. Run it with: mvn -B test -Dtest=AppExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to form the server
        // address.
        HttpServer linkService = LinkService.start(0);
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the address is stored before the activity is built.
        context.getSharedPreferences("xmatevidedownloader", Context.MODE_PRIVATE).edit()
                .putString("server", "http://127.0.0.1:" + linkService.getAddress().getPort()).commit();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup runs the activity through create, start and resume, so the grids that onResume
        // builds are filled when printed.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, launcher).setup().get();
        print(browser.getWindow().getDecorView(), "");
        // A delay of 0 closes the server at once.
        linkService.stop(0);
    }

    static void print(View view, String indent) {
        // An invisible view hides its whole subtree, so it and its children are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getClass().getSimpleName();
        // TextView also covers subclasses such as EditText and Button, so the URL bar prints both
        // its text and its hint.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + name + " \"" + text.getText() + "\"" + (text.getHint() == null ? "" : " hint \"" + text.getHint() + "\""));
        } else if (view instanceof AdapterView) {
            AdapterView<?> grid = (AdapterView<?>) view;
            System.out.println(indent + name + " with " + grid.getCount() + " cells");
            for (int i = 0; i < grid.getCount(); i++) {
                print(grid.getAdapter().getView(i, null, grid), indent + "  ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
