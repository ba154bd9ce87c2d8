/*
 * Wires the back arrow in DemoDeviceGroupActivity's layout to its pressBack method through a
 * ButterKnife click listener. unbind removes that link again, and each binding may be unbound only
 * once.
 */
package com.lorreto.ble.mesh.ui.light;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public final class DemoDeviceGroupActivity_ViewBinding implements Unbinder {
  private DemoDeviceGroupActivity target;

  private View ivActivityBack;

  /**
   * Searches the whole window's decor view, so the activity's layout must already be set.
   */
  public DemoDeviceGroupActivity_ViewBinding(DemoDeviceGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DemoDeviceGroupActivity_ViewBinding(final DemoDeviceGroupActivity target, View source) {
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
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivActivityBack.setOnClickListener(null);
    ivActivityBack = null;
  }
}
