// Stand-in for the ad network's ad type under its shrunk name.
package com.facebook.ads;

public interface g {
    void b();
}
