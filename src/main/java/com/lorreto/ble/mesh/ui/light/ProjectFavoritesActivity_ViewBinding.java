/*
 * Binds ProjectFavoritesActivity's back arrow to pressBack via a debounced ButterKnife listener;
 * unbind removes the listener and may be called only once.
 */
package com.lorreto.ble.mesh.ui.light;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public final class ProjectFavoritesActivity_ViewBinding implements Unbinder {
  private ProjectFavoritesActivity target;

  private View ivActivityBack;

  /**
   * Uses the activity's decor view as root, so it needs the content view already in place.
   */
  public ProjectFavoritesActivity_ViewBinding(ProjectFavoritesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectFavoritesActivity_ViewBinding(final ProjectFavoritesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'pressBack'");
    ivActivityBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressBack();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target is what makes a later unbind throw.
    target = null;

    // Removing the listener drops the anonymous class that captures the activity.
    ivActivityBack.setOnClickListener(null);
    ivActivityBack = null;
  }
}
