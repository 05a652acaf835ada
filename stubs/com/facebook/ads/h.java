// Stand-in for the ad network's listener under its shrunk name: a() is told when an ad has loaded.
package com.facebook.ads;

public interface h {
    void a();

    void a(g ad);
}
