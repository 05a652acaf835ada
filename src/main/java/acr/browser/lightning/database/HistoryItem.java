/*
 * An immutable pair of URL and title. Either may be null, since nothing checks the values passed
 * in.
 */
package acr.browser.lightning.database;

/**
 * A visited page, or a site of download_links.json: its URL and title.
 */
public final class HistoryItem {

    private final String url;
    private final String title;

    public HistoryItem(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
