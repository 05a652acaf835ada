// Stand-in for the link service that VideoLinkFetcher asks, which this machine can't reach: the
// JDK's HttpServer on loopback. For GET /process/?url=U&type=json it fetches page U and answers
// with the page's title, thumbnail and the media of its video, source and audio elements.
package linkservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LinkService {

    private static final Pattern TAG = Pattern.compile("<(/?)(\\w+)([^>]*)>");
    private static final Pattern TITLE = Pattern.compile("(?is)<title[^>]*>(.*?)</title>");
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:-]+)\\s*=\\s*[\"']([^\"']*)[\"']");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/process/", LinkService::answer);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    static void answer(HttpExchange exchange) throws IOException {
        String reply;
        try {
            String query = exchange.getRequestURI().getRawQuery();
            URL page = new URL(query.substring("url=".length(), query.lastIndexOf("&type=json")));
            try (Scanner scanner = new Scanner(page.openStream(), "UTF-8")) {
                reply = media(page, scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "").toString();
            }
        } catch (Exception e) {
            reply = "{\"error\":\"not-supported\"}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static JSONObject media(URL page, String html) throws Exception {
        String ogImage = "";
        String poster = "";
        boolean inAudio = false;
        JSONArray urls = new JSONArray();
        Matcher tag = TAG.matcher(html);
        while (tag.find()) {
            String name = tag.group(2).toLowerCase(Locale.ROOT);
            boolean closing = !tag.group(1).isEmpty();
            if (name.equals("audio") || name.equals("video")) {
                inAudio = name.equals("audio") && !closing;
            }
            if (closing) {
                continue;
            }
            JSONObject attributes = attributes(tag.group(3));
            if (name.equals("meta") && attributes.optString("property").equals("og:image")) {
                ogImage = attributes.optString("content");
            } else if (name.equals("video") && poster.isEmpty()) {
                poster = attributes.optString("poster");
            }
            String src = attributes.optString("src");
            if (!src.isEmpty() && (inAudio || name.equals("video") || name.equals("source"))) {
                URL url = new URL(page, src);
                String path = url.getPath();
                String type = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                urls.put(new JSONObject().put("url", url.toString())
                        .put("label", inAudio ? "(audio - no video) " + type : type));
            }
        }
        if (urls.length() == 0) {
            return new JSONObject().put("error", "no_media_found");
        }
        Matcher title = TITLE.matcher(html);
        String thumbnail = ogImage.isEmpty() ? poster : ogImage;
        return new JSONObject().put("title", title.find() ? title.group(1).trim() : "")
                .put("thumbnail", thumbnail.isEmpty() ? "" : new URL(page, thumbnail).toString())
                .put("urls", urls);
    }

    private static JSONObject attributes(String text) throws Exception {
        JSONObject attributes = new JSONObject();
        Matcher attribute = ATTRIBUTE.matcher(text);
        while (attribute.find()) {
            attributes.put(attribute.group(1).toLowerCase(Locale.ROOT), attribute.group(2));
        }
        return attributes;
    }
}
