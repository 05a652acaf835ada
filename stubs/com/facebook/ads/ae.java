// Stand-in for the ad network's native ad under its shrunk name: a load reports loaded at once.
package com.facebook.ads;

import android.content.Context;

public final class ae implements g {

    private h listener;

    public ae(Context context, String placementId) {
    }

    public void a(h listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    @Override
    public void b() {
        // No request is made here; the real load fetches an ad over the network first.
        listener.a();
    }
}
