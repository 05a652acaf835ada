// Stand-in for the ad network's view attributes under their shrunk name.
package com.facebook.ads;

public final class an {

    int backgroundColor;

    public an a(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }
}
