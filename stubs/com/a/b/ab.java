// Stand-in for the image loader under its shrunk name, as the app calls it; hands on to Picasso.
package com.a.b;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class ab {

    private final Picasso picasso;
    private RequestCreator request;

    private ab(Picasso picasso) {
        this.picasso = picasso;
    }

    public static ab a(Context context) {
        return new ab(Picasso.with(context));
    }

    public ab a(String url) {
        request = picasso.load(url);
        return this;
    }

    /** Fits the image to the target's size. */
    public ab a() {
        request.fit();
        return this;
    }

    public void a(ImageView target) {
        request.into(target);
    }
}
