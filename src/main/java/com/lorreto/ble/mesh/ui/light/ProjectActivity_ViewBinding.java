/*
 * Routes taps on ProjectActivity's back arrow to pressBack and keeps the arrow view, so unbind can
 * later clear its listener.
 */
package com.lorreto.ble.mesh.ui.light;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public final class ProjectActivity_ViewBinding implements Unbinder {
  private ProjectActivity target;

  private View ivActivityBack;

  /**
   * Binds against the whole window.
   */
  public ProjectActivity_ViewBinding(ProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectActivity_ViewBinding(final ProjectActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception mentioning pressBack when source holds no view with this id.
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
    // target doubles as the bound flag: null means the binding was already cleared, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivActivityBack.setOnClickListener(null);
    ivActivityBack = null;
  }
}
