/*
 * Fills HistoryListActivity's listHistory and imgBack fields from the inflated layout, and
 * attaches a click listener to the back button. bind and unbind write the target's fields
 * directly, so those fields cannot be private.
 */
package acr.browser.lightning.activity;

import allvideohd.downloader.webbrowser.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

public class HistoryListActivity$$ViewBinder<T extends HistoryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listHistory, "field 'listHistory'");
    target.listHistory = finder.castView(view, R.id.listHistory, "field 'listHistory'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view.setOnClickListener(new HistoryBackClickListener(this, target));
  }

  /**
   * Clears only the two field references. The listener set on imgBack stays attached to that view.
   */
  @Override public void unbind(T target) {
    target.listHistory = null;
    target.imgBack = null;
  }
}
