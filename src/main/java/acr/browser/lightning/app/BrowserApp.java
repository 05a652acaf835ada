/*
 * Creates the app's single AppComponent when the process starts and exposes it statically.
 */
package acr.browser.lightning.app;

import android.app.Application;
import android.content.Context;

public class BrowserApp extends Application {

    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so the component is already
        // set when BrowserActivity asks for it.
        appComponent = new AppComponent(this);
    }

    public static BrowserApp from(Context context) {
        return (BrowserApp) context.getApplicationContext();
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
