package acr.browser.lightning.activity;

import static acr.browser.lightning.activity.Browsing.launch;
import static acr.browser.lightning.activity.Browsing.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.download.FileDownloader;
import acr.browser.lightning.download.VideoLinkFetcher;

import allvideohd.downloader.webbrowser.R;

import android.app.DownloadManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import linkservice.LinkService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Title and media the dialog test expects: a video with its own src (mp4), a source inside a
     * video (webm) and a source inside audio. The dialog rows follow this document order.
     */
    static final String VIDEOS = "<html><head><title>Two clips</title></head><body>"
            + "<video src=\"/one.mp4\" poster=\"/poster.png\"></video>"
            + "<video><source src=\"/two.webm\" type=\"video/webm\"></video>"
            + "<audio><source src=\"/sound.webm\"></audio></body></html>";

    HttpServer pages;
    HttpServer linkService;
    BrowserActivity browser;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which page() reads back through getAddress(). A
        // backlog of 0 means the system default.
        pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pages.createContext("/", exchange -> {
            // Only the exact path /videos returns media. Any other path, such as /plain, gets a
            // paragraph without media, which the no-dialog test relies on.
            byte[] body = (exchange.getRequestURI().getPath().equals("/videos") ? VIDEOS : "<p>text</p>")
                    .getBytes(StandardCharsets.UTF_8);
            // Headers must be sent before the body is written. The length sent is the exact byte
            // count, so the reply has a fixed length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        pages.start();
        // This server also takes an ephemeral port, so its actual address has to be stored in the
        // preference below.
        linkService = LinkService.start(0);
        browser = launch().get();
        useServer("http://127.0.0.1:" + linkService.getAddress().getPort());
        // Without this reset, a dialog left by an earlier test could answer the findViewById calls
        // in the tests.
        VideoLinkFetcher.downloadDialog = null;
    }

    @After
    public void stop() {
        // A delay of 0 closes each server at once without waiting for open exchanges, which frees
        // both ports.
        pages.stop(0);
        linkService.stop(0);
    }

    void useServer(String server) {
        // commit() writes synchronously, so the value is stored before the next click reads it.
        browser.getSharedPreferences("xmatevidedownloader", Context.MODE_PRIVATE).edit().putString("server", server).commit();
    }

    /**
     * Waits only when a progress dialog exists. A dialog left hidden by an earlier step passes
     * straight through, and a null field skips the wait instead of failing inside the lambda.
     */
    void download(String url) throws InterruptedException {
        browser.openUrl(url);
        browser.findViewById(R.id.btnDownload).performClick();
        if (VideoLinkFetcher.progressDialog != null) {
            waitFor(() -> !VideoLinkFetcher.progressDialog.isShowing());
        }
    }

    String page(String path) {
        return "http://127.0.0.1:" + pages.getAddress().getPort() + path;
    }

    @Test
    public void pageMediaListedAndRowDownloads() throws Exception {
        download(page("/videos"));
        TextView title = VideoLinkFetcher.downloadDialog.findViewById(R.id.text);
        assertEquals("Two clips", title.getText().toString());
        ListView formats = VideoLinkFetcher.downloadDialog.findViewById(R.id.videolistview);
        assertEquals(3, formats.getAdapter().getCount());
        assertEquals("mp4", formats.getAdapter().getItem(0));
        assertEquals("webm", formats.getAdapter().getItem(1));
        assertEquals("mp3", formats.getAdapter().getItem(2));

        // Position 1 picks the webm row. The view argument is null, so the listener has to work
        // from the position alone.
        formats.performItemClick(null, 1, 1);
        DownloadManager manager = (DownloadManager) browser.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request =
                shadowOf(shadowOf(manager).getRequest(FileDownloader.downloadId));
        assertEquals(page("/two.webm"), request.getUri().toString());
        assertEquals("Two clips", request.getTitle().toString());
        // No "path" preference is saved in this test, so the folder is video_download_browser. The
        // space in the title becomes '-' in Two-clips.webm.
        assertEquals(true, request.getDestination().getPath()
                .endsWith("/Download/video_download_browser/Two-clips.webm"));
        assertFalse(VideoLinkFetcher.downloadDialog.isShowing());
    }

    @Test
    public void noPageNoMediaBlockedHostOrNoServiceGiveNoDialog() throws Exception {
        // Cleared first, so a null afterwards proves that clicking download with no page opened
        // created no dialog.
        VideoLinkFetcher.progressDialog = null;
        browser.findViewById(R.id.btnDownload).performClick();
        assertNull(VideoLinkFetcher.progressDialog);

        download(page("/plain"));
        assertEquals("This url not supported or no media found!", ShadowToast.getTextOfLatestToast());

        // Points the app at an address the test expects nothing to serve. A failed lookup must end
        // in the same toast as a page without media.
        useServer("http://127.0.0.1:9");
        // The expected text equals the previous toast, so without this reset the check could pass
        // on the old toast.
        ShadowToast.reset();
        download(page("/videos"));
        assertEquals("This url not supported or no media found!", ShadowToast.getTextOfLatestToast());

        // Reset again because the earlier cases left a dialog in this field.
        VideoLinkFetcher.progressDialog = null;
        // The app refuses this host before making any request. The refusal toast appears, and
        // neither dialog is created; downloadDialog is still null from setup.
        download("https://www.youtube.com/watch?v=1");
        assertEquals("We cannot allow to download videos form this website.", ShadowToast.getTextOfLatestToast());
        assertNull(VideoLinkFetcher.progressDialog);
        assertNull(VideoLinkFetcher.downloadDialog);
    }

    @Test
    public void savedPathNamesTheFolderUnderDownloads() {
        browser.getSharedPreferences("xmatevidedownloader", Context.MODE_PRIVATE).edit()
                .putString("path", "/sdcard/Movies/clips/").commit();
        FileDownloader.startDownload(browser, page("/one.mp4"), "My clip.v2", ".mp4");
        DownloadManager manager = (DownloadManager) browser.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(true, shadowOf(shadowOf(manager).getRequest(FileDownloader.downloadId)).getDestination()
                .getPath().endsWith("/Download/clips/My-clip-v2.mp4"));
    }
}
