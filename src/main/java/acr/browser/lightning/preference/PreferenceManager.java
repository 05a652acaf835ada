/*
 * Reads and writes the proxy settings in the private settings file. Each getter supplies its own
 * default, so a fresh install reads as no proxy, localhost:8118, and nothing checked.
 */
package acr.browser.lightning.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The proxy settings. Choice 0 is none, 1 Orbot, 2 I2P and 3 the manual host and port.
 */
public class PreferenceManager {

    private static final String PROXY_CHOICE = "proxyChoice";
    private static final String CHECKED_FOR_TOR = "checkForTor";
    private static final String CHECKED_FOR_I2P = "checkForI2P";

    private final SharedPreferences preferences;

    public PreferenceManager(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public int getProxyChoice() {
        return preferences.getInt(PROXY_CHOICE, 0);
    }

    public void setProxyChoice(int choice) {
        // apply writes to disk in the background, but later reads in the same process already see
        // the new value.
        preferences.edit().putInt(PROXY_CHOICE, choice).apply();
    }

    /**
     * True while a choice other than none is saved.
     */
    public boolean getUseProxy() {
        // Any nonzero choice, including values outside 1 to 3, counts as using a proxy.
        return getProxyChoice() != 0;
    }

    public String getProxyHost() {
        return preferences.getString("proxyHost", "localhost");
    }

    public int getProxyPort() {
        return preferences.getInt("proxyPort", 8118);
    }

    public boolean getCheckedForTor() {
        return preferences.getBoolean(CHECKED_FOR_TOR, false);
    }

    /**
     * The two checked flags only go from false to true here; nothing in this class clears them.
     */
    public void markCheckedForTor() {
        preferences.edit().putBoolean(CHECKED_FOR_TOR, true).apply();
    }

    public boolean getCheckedForI2P() {
        return preferences.getBoolean(CHECKED_FOR_I2P, false);
    }

    public void markCheckedForI2P() {
        preferences.edit().putBoolean(CHECKED_FOR_I2P, true).apply();
    }
}
