// Stand-in for the web proxy helper under its shrunk name: sets or clears the JVM's HTTP and HTTPS
// proxy properties, which the app's own connections use. An address that can't be a proxy throws.
package c.a.a.b;

import android.content.Context;

import java.net.InetSocketAddress;

public final class a_2 {

    /**
     * Sets only JVM properties; the library helper also points the WebView at the proxy.
     */
    public static void a(String appClass, Context context, String host, int port) {
        InetSocketAddress.createUnresolved(host, port);
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", host);
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
    }

    public static void a(String appClass, Context context) {
        for (String scheme : new String[]{"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
    }
}
