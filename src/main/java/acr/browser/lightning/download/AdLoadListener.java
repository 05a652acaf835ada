/*
 * Builds a view from VideoLinkFetcher's static nativeAd with a white attribute set and adds it to
 * native_ad_container2 inside the current download dialog. It relies on VideoLinkFetcher's
 * activity, nativeAd and downloadDialog fields already being set.
 */
package acr.browser.lightning.download;

import allvideohd.downloader.webbrowser.R;

import android.graphics.Color;
import android.view.View;

import com.facebook.ads.am;
import com.facebook.ads.an;

final class AdLoadListener implements com.facebook.ads.h {

    @Override
    public final void a() {
        an attributes = new an().a(Color.WHITE);
        View adView = am.a(VideoLinkFetcher.activity, VideoLinkFetcher.nativeAd, am.a_2.HEIGHT_100, attributes);
        VideoLinkFetcher.adContainer = VideoLinkFetcher.downloadDialog.findViewById(R.id.native_ad_container2);
        VideoLinkFetcher.adContainer.addView(adView);
    }

    @Override
    public final void a(com.facebook.ads.g ad) {
        ad.b();
    }
}
