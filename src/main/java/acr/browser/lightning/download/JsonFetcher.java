/*
 * Downloads the body at a URL as one string and parses it as a JSON object.
 */
package acr.browser.lightning.download;

import org.json.JSONObject;

import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

public class JsonFetcher {

    /**
     * GETs the URL and parses its body. Any failure gives an object whose error, "missing
     * response", LinkFetchTask shows as a toast.
     */
    public static JSONObject fetchJson(String url) {
        try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next returns the whole body.
            // An empty body or a JSON array throws and takes the error path.
            return new JSONObject(scanner.useDelimiter("\\A").next());
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject(Collections.singletonMap("error", "missing response"));
        }
    }
}
