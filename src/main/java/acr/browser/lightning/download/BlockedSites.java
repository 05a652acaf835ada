/*
 * Host texts that VideoLinkFetcher refuses: a URL containing any entry anywhere is refused.
 */
package acr.browser.lightning.download;

public interface BlockedSites {
    public static String hosts[] = {"youtube.com"};
}
