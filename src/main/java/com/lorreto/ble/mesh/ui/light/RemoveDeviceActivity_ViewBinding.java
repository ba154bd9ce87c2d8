/*
 * Attaches a debounced click listener to RemoveDeviceActivity's back arrow that calls pressBack,
 * and detaches it in unbind.
 */
package com.lorreto.ble.mesh.ui.light;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public final class RemoveDeviceActivity_ViewBinding implements Unbinder {
  private RemoveDeviceActivity target;

  private View ivActivityBack;

  /**
   * Starts the lookup at the window decor view, so the layout must be inflated into the window
   * first.
   */
  public RemoveDeviceActivity_ViewBinding(RemoveDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemoveDeviceActivity_ViewBinding(final RemoveDeviceActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is missing.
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
    // Only one unbind is allowed per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivActivityBack.setOnClickListener(null);
    ivActivityBack = null;
  }
}
