/*
 * What grids and list screens need from the browser: a way to open a URL.
 */
package acr.browser.lightning.browser;

/**
 * The browser screen as the list screens reach it.
 */
public interface BrowserWindow {

    void openUrl(String url);
}
