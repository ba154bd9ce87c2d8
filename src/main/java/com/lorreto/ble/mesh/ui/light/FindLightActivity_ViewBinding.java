/*
 * Binds the back arrow of FindLightActivity's layout to pressBack and keeps that view, so unbind
 * can take the click listener off it again.
 */
package com.lorreto.ble.mesh.ui.light;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public final class FindLightActivity_ViewBinding implements Unbinder {
  private FindLightActivity target;

  private View ivActivityBack;

  /**
   * Roots the lookup at the window decor view.
   */
  public FindLightActivity_ViewBinding(FindLightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindLightActivity_ViewBinding(final FindLightActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming pressBack if the layout has no view with this id.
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
    // Throws when called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivActivityBack.setOnClickListener(null);
    ivActivityBack = null;
  }
}
