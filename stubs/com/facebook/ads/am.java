// Stand-in for the ad network's native ad view under its shrunk name: a plain empty View.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class am {

    public enum a_2 {
        HEIGHT_100
    }

    /**
     * Returns a blank tinted View; the real one renders the ad's content.
     */
    public static View a(Context context, ae ad, a_2 type, an attributes) {
        View view = new View(context);
        view.setBackgroundColor(attributes.backgroundColor);
        return view;
    }
}
