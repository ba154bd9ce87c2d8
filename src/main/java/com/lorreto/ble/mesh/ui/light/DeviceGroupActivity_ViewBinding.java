/*
 * Connects the back arrow in DeviceGroupActivity's window to pressBack through a debounced
 * ButterKnife click listener, and unbind detaches it. The view reference kept here is what lets
 * unbind reach the arrow.
 */
package com.lorreto.ble.mesh.ui.light;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public final class DeviceGroupActivity_ViewBinding implements Unbinder {
  private DeviceGroupActivity target;

  private View ivActivityBack;

  /**
   * Uses the decor view as root, so call it once the content view exists.
   */
  public DeviceGroupActivity_ViewBinding(DeviceGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceGroupActivity_ViewBinding(final DeviceGroupActivity target, View source) {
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivActivityBack.setOnClickListener(null);
    ivActivityBack = null;
  }
}
