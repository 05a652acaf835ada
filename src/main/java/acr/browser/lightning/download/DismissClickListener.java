/*
 * Closes whichever download dialog VideoLinkFetcher last stored in its static field.
 */
package acr.browser.lightning.download;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        VideoLinkFetcher.downloadDialog.dismiss();
    }
}
