package acr.browser.lightning.activity;

import allvideohd.downloader.webbrowser.R;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;

/**
 * Writes gridSites and imgBack directly, so those fields must stay non-private. A missing id
 * makes findRequiredView fail with the quoted field name.
 */
public class VideoWebsiteListActivity$$ViewBinder<T extends VideoWebsiteListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listHistory, "field 'gridSites'");
    target.gridSites = finder.castView(view, R.id.listHistory, "field 'gridSites'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view.setOnClickListener(new VideoWebsiteBackClickListener(this, target));
  }

  /**
   * Drops both view references.
   */
  @Override public void unbind(T target) {
    target.gridSites = null;
    target.imgBack = null;
  }
}
